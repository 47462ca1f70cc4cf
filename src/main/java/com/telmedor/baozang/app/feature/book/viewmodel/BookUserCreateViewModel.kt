/*
 * Drives a form that creates a user book or, when the route is in edit mode, updates an existing
 * one. Each field handler swaps a copied Book into a StateFlow, and the cover and product picks
 * are held as Uri lists. Startup optionally restores an edit draft from MMKV, then requests the
 * upload config and the region list. onCreate validates the form, uploads all images in parallel
 * into the uploaded* fields, and only then calls performCreateTreasure, which reads those fields
 * to build the Book it sends.
 */
package com.telmedor.baozang.app.feature.book.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.manager.QiniuUploadManager
import com.telmedor.baozang.app.core.common.service.RetrofitClient
import com.telmedor.baozang.app.core.data.repository.BookRepository
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.model.entity.QiniuConfig
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.BookRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import org.json.JSONArray
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Needs a BookRoutes.Create route in savedStateHandle, because toRoute decodes it during
 * construction, before init runs.
 */
@HiltViewModel
class BookUserCreateViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val commonRepository: CommonRepository,
    private val bookRepository: BookRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    // 获取路由参数
    private val bookRoute = savedStateHandle.toRoute<BookRoutes.Create>()
    /**
     * Read in init to decide whether to restore a draft, and in performCreateTreasure to pick
     * update over create.
     */
    val isEditMode = bookRoute.isEditMode

    /**
     * Book is replaced, never mutated: every handler below assigns a copy, so collectors see each
     * change as a new value.
     */
    private val _book = MutableStateFlow(Book())
    val book: StateFlow<Book> = _book.asStateFlow()

    /**
     * Only the first Uri is ever uploaded (uploadPrimaryImage takes firstOrNull), but onCreate
     * rejects the form while this list is empty.
     */
    private val _primaryImageList = MutableStateFlow<List<Uri>>(emptyList())
    val primaryImageList: StateFlow<List<Uri>> = _primaryImageList.asStateFlow()

    private val _productImageList = MutableStateFlow<List<Uri>>(emptyList())
    val productImageList: StateFlow<List<Uri>> = _productImageList.asStateFlow()

    /**
     * Written by the upload paths and read once by performCreateTreasure, so it is only meaningful
     * after uploadAllImages returns true.
     */
    private var uploadedPrimaryImage: String? = null
    /**
     * Entries are appended as each product upload reports back, so the order follows completion
     * rather than the order in productImageList.
     */
    private val uploadedProductImages: MutableList<String> = mutableListOf()

    // 七牛云相关
    private var qiniuConfig: QiniuConfig = QiniuConfig()
    /**
     * Shared by both upload methods; the token, protocol and domain for each upload come from
     * qiniuConfig at call time.
     */
    private var qiniuUploadManager: QiniuUploadManager = QiniuUploadManager.getInstance()

    // 加载状态
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _areaData = MutableStateFlow<List<Region>>(emptyList())
    val areaData: StateFlow<List<Region>> = _areaData

    init {
        // 如果是编辑模式，从MMKV获取要编辑的书籍信息
        if (isEditMode) {
            // Edit mode expects a decodable Book saved under "book". An empty or invalid entry
            // yields null, which keeps the default Book.
            val bookJson = MMKVUtils.getString("book", "")
            val book = if (bookJson.isNotEmpty()) {
                try {
                    Json.decodeFromString<Book>(bookJson)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // A restored book's cover and images are stored URLs, so the Uris built below carry an
            // http or https scheme and the upload methods pass them through without uploading them
            // again.
            book?.let { _book.value = it }

            // 设置封面
            book?.cover?.let { cover ->
                _primaryImageList.value = listOf(Uri.parse(cover))
            }

            // 设置产品图
            book?.getImageList()?.let { imageList ->
                _productImageList.value = imageList.map { Uri.parse(it) }
            }

            // 清除MMKV中的临时数据
            MMKVUtils.remove("book")
        }

        // Both calls only start asynchronous work, so uploads run against whatever qiniuConfig
        // holds when onCreate is tapped.
        loadQiniuToken()
        downloadAreaData("https://cdn.app.example/app/areadata1.json")
    }

    private fun downloadAreaData(areaUrl: String) {
        viewModelScope.launch {
            try {
                val areaService = RetrofitClient.getInstance("https://cdn.app.example/")
                // The download runs on the IO dispatcher and the result is published after
                // returning to the launching coroutine; on failure the list keeps its previous
                // value, which is empty unless an earlier load succeeded.
                val areaData = withContext(Dispatchers.IO) {
                    areaService.downloadAreaData(areaUrl)
                }
                _areaData.value = areaData
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showError("地区数据加载失败")
            }
        }
    }

    /**
     * Only onSuccess assigns qiniuConfig, so a failed request leaves the previous (initially
     * default) config in place.
     */
    fun loadQiniuToken() {
        ResultHandler.handleResultWithData(
            viewModelScope,
            commonRepository.getQiniuToken().asResult(),
            false,
            onSuccess = {
                qiniuConfig = it
            })
    }

    fun onPrimaryImageChange(files: List<Uri>) {
        _primaryImageList.value = files
    }

    fun onProductImageChange(files: List<Uri>) {
        _productImageList.value = files
    }

    fun onIsbn(value: String) {
        _book.value = _book.value.copy(isbn = value)
    }

    fun onName(value: String) {
        _book.value = _book.value.copy(name = value)
    }

    fun onAuthor(value: String) {
        _book.value = _book.value.copy(author = value)
    }

    fun onPublisher(value: String) {
        _book.value = _book.value.copy(publisher = value)
    }

    fun onPublishDate(value: String) {
        _book.value = _book.value.copy(pubdate = value)
    }

    fun onPrice(value: String) {
        // Text that does not parse clears the price: "12.5" gives 12.5f, "12a" gives null.
        _book.value = _book.value.copy(price = value.toFloatOrNull())
    }

    fun onPoints(value: String) {
        // Non-digits are stripped first, so "1,200" becomes 1200 and "abc" becomes null; a digit
        // run too large for Int also gives null.
        val digits = value.filter { it.isDigit() }
        _book.value = _book.value.copy(points = digits.toIntOrNull())
    }

    fun onPages(value: String) {
        // Unlike onPoints there is no filtering, so "12 pages" gives null.
        _book.value = _book.value.copy(pages = value.toIntOrNull())
    }

    fun onLanguage(value: String) {
        _book.value = _book.value.copy(language = value)
    }

    fun onDescription(value: String) {
        _book.value = _book.value.copy(description = value)
    }

    fun onShareType(value: String) {
        _book.value = _book.value.copy(shareType = value)
    }

    fun onRegionChange(province: String, city: String, district: String) {
        _book.value = _book.value.copy(
            province = province,
            city = city,
            district = district
        )
    }

    /**
     * Validation happens before any coroutine starts, so a rejected form never touches isLoading
     * or the uploads.
     */
    fun onCreate() {
        // 表单校验
        if (_book.value.name?.isEmpty() != false) {
            ToastUtils.showWarning("书名不能为空")
            return
        }
        if (_primaryImageList.value.isEmpty()) {
            ToastUtils.showWarning("封面不能为空")
            return
        }

        viewModelScope.launch {
            // Set before the uploads and cleared in finally, so it falls back to false on success,
            // failure or exception.
            _isLoading.value = true
            try {
                // 先上传所有图片
                val uploadResult = uploadAllImages()
                if (uploadResult) {
                    // 上传成功后创建藏品
                    performCreateTreasure()
                } else {
                    ToastUtils.showError("图片上传失败")
                }
            } catch (e: Exception) {
                ToastUtils.showError("创建失败")
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * coroutineScope ties every async upload to this call; if any upload resumes with an
     * exception, awaitAll rethrows it here and the catch turns it into false.
     */
    private suspend fun uploadAllImages(): Boolean = coroutineScope {
        try {
            // Cleared on every attempt so a retry after a failed upload starts with no URLs from
            // the earlier run.
            uploadedPrimaryImage = null
            uploadedProductImages.clear()

            val deferredResults = mutableListOf<Deferred<Boolean>>()

            // 上传封面
            if (_primaryImageList.value.isNotEmpty()) {
                val coverDeferred = async { uploadPrimaryImage() }
                deferredResults.add(coverDeferred)
            }

            // 上传产品图
            _productImageList.value.forEachIndexed { index, uri ->
                val productDeferred = async { uploadProductImage(uri, index) }
                deferredResults.add(productDeferred)
            }

            // 等待所有上传完成
            val results = deferredResults.awaitAll()
            // A cover plus two product images gives three results; true is returned only if all
            // three are true.
            results.all { it }
        } catch (e: Exception) {
            ToastUtils.showError("图片上传失败")
            false
        }
    }

    /**
     * suspendCoroutine turns the listener into a suspending call, so every path below must resume
     * exactly once or the caller waits forever; a second resume would throw.
     */
    private suspend fun uploadPrimaryImage(): Boolean = suspendCoroutine { continuation ->
        val primaryImage = _primaryImageList.value.firstOrNull()
        if (primaryImage == null) {
            continuation.resume(true)
            return@suspendCoroutine
        }

        // Already-hosted images, such as a restored edit cover, are recorded as they are instead
        // of being uploaded.
        if (primaryImage.scheme == "https" || primaryImage.scheme == "http") {
            uploadedPrimaryImage = primaryImage.toString()
            continuation.resume(true)
        } else {
            qiniuUploadManager.uploadFromUri(
                context,
                primaryImage,
                qiniuConfig.token ?: "",
                "book/${System.currentTimeMillis()}.jpg",
                object : QiniuUploadManager.QiniuUploadListener {
                    override fun onSuccess(fileKey: String) {
                        // The public URL is protocol + domain + "/" + key, e.g. protocol P, domain
                        // D and key K give "PD/K".
                        uploadedPrimaryImage =
                            "${qiniuConfig.protocol}${qiniuConfig.domain}/$fileKey"
                        continuation.resume(true)
                    }

                    override fun onError(error: String) {
                        // The error becomes an exception in the awaiting coroutine, which makes
                        // uploadAllImages return false.
                        continuation.resumeWithException(Exception(error))
                    }

                    override fun onProgress(percent: Double) {}
                })
        }
    }

    private suspend fun uploadProductImage(uri: Uri, index: Int): Boolean =
        suspendCoroutine { continuation ->
            if (uri.scheme == "https" || uri.scheme == "http") {
                uploadedProductImages.add(uri.toString())
                continuation.resume(true)
            } else {
                qiniuUploadManager.uploadFromUri(
                    context,
                    uri,
                    qiniuConfig.token ?: "",
                    "book/${System.currentTimeMillis()}_$index.jpg",
                    object : QiniuUploadManager.QiniuUploadListener {
                        override fun onSuccess(fileKey: String) {
                            // The URL is appended in a coroutine launched on viewModelScope, while
                            // the continuation below resumes without waiting for it.
                            viewModelScope.launch {
                                uploadedProductImages.add(
                                    "${qiniuConfig.protocol}${qiniuConfig.domain}/$fileKey"
                                )
                            }
                            continuation.resume(true)
                        }

                        override fun onError(error: String) {
                            continuation.resumeWithException(Exception(error))
                        }

                        override fun onProgress(percent: Double) {}
                    })
            }
        }

    /**
     * images takes the list as the JSON array Book.getImageList reads, e.g. two URLs a and b give
     * ["a","b"]. Cover falls back to "" when no cover URL was recorded.
     */
    private fun performCreateTreasure() {
        // 更新book对象中的图片信息
        val updatedBook = _book.value.copy(
            cover = uploadedPrimaryImage ?: "",
            images = JSONArray(uploadedProductImages).toString(),
            fuxiId = appState.fuxiId.value,
        )

        // Both branches send the same updatedBook; isEditMode only selects which repository call
        // receives it.
        ResultHandler.handleResult(
            viewModelScope,
            if (isEditMode) {
                // 编辑藏品
                bookRepository.updateBookInfo(updatedBook).asResult()
            } else {
                // 创建藏品
                bookRepository.createUserBook(updatedBook).asResult()
            },
            onSuccess = {
                viewModelScope.launch {
                    ToastUtils.showSuccess("创建成功")
                    // Leaves the success toast on screen for one second before navigateBack closes
                    // the screen.
                    delay(1000)
                    navigateBack()
                }
            })
    }

}
