/*
 * Backs a form for creating a treasure listing: each input lives in a private MutableStateFlow
 * exposed read-only, and setter methods update it, some also recomputing linked values (chance
 * drives price and tip, publish mode fills publishRequire). At construction it starts background
 * loads of the ad income config, the upload token, the current huoban and the region list, and
 * nothing waits for them, so defaults are used until each arrives. onCreate checks the required
 * fields, uploads the primary and product images concurrently through QiniuUploadManager, then
 * sends a string map built from all form state to createTreasure and navigates back one second
 * after success.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.manager.QiniuUploadManager
import com.telmedor.baozang.app.core.common.service.RetrofitClient
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.model.entity.QiniuConfig
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.huoban.model.DeliverMode
import com.telmedor.baozang.app.feature.huoban.model.PublishMode
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanTreasureCreateViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository,
    @ApplicationContext private val context: Context,
) : BaseViewModel(navigator, appState) {
    /**
     * Only the first URI of this list is uploaded as the primary image; the rest of the list is
     * kept but not sent.
     */
    private val _primaryImageList = MutableStateFlow<List<Uri>>(emptyList())
    val primaryImageList = _primaryImageList.asStateFlow()
    fun onPrimaryImageChange(files: List<Uri>) {
        _primaryImageList.value = files
    }

    /**
     * Every URI here is uploaded, each under a key that carries its list index.
     */
    private val _productImageList = MutableStateFlow<List<Uri>>(emptyList())
    val productImageList = _productImageList.asStateFlow()

    fun onProductImageChange(files: List<Uri>) {
        _productImageList.value = files
    }

    private val _treasureTitle = MutableStateFlow("")
    val treasureTitle = _treasureTitle.asStateFlow()

    fun onTreasureTitle(value: String) {
        _treasureTitle.value = value
    }

    private val _productName = MutableStateFlow("")
    val productName = _productName.asStateFlow()

    fun onProductName(value: String) {
        _productName.value = value
    }

    /**
     * The first entry, "now", becomes the default selection, and the first string of the selected
     * mode is what createTreasure receives as publishMode.
     */
    private val _publishModeOptions = MutableStateFlow<List<PublishMode>>(
        listOf(
            PublishMode("now", "立刻"),
            PublishMode("people_number", "按人数"),
            PublishMode("time", "按时间")
        )
    )
    val publishModeOptions = _publishModeOptions.asStateFlow()

    private val _publishModeSelected = MutableStateFlow(publishModeOptions.value.first())
    val publishModeSelected = _publishModeSelected.asStateFlow()

    /**
     * Besides storing the mode, this resets publishRequire to a default for that mode: "time"
     * gives now plus three days, so a call at 2024-05-01 10:00:00 yields "2024-05-04 10:00:00";
     * "people_number" copies the current peopleCount text; "now" clears it. Any other mode value
     * leaves publishRequire unchanged.
     */
    fun onPublishMode(value: PublishMode) {
        _publishModeSelected.value = value
        if (value.value == "time") {
            val threeDaysLater = LocalDateTime.now().plusDays(3)
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            _publishRequire.value = threeDaysLater.format(formatter)
        }

        if (value.value == "people_number") {
            _publishRequire.value = _peopleCount.value
        }

        if (value.value == "now") {
            _publishRequire.value = ""
        }

    }

    /**
     * Its meaning depends on the publish mode: a formatted date-time, a people count, or empty.
     * onPublishRequire lets the user overwrite the default that onPublishMode put here.
     */
    private val _publishRequire = MutableStateFlow("")
    val publishRequire = _publishRequire.asStateFlow()

    fun onPublishRequire(value: String) {
        _publishRequire.value = value
    }

    private val _deliverModeOptions = MutableStateFlow<List<DeliverMode>>(
        listOf(
            DeliverMode("pickup", "用户自提"),
            DeliverMode("post", "邮寄")
        )
    )
    val deliverModeOptions = _deliverModeOptions.asStateFlow()

    /**
     * Defaults to the first option, "pickup".
     */
    private val _deliverModeSelected = MutableStateFlow(deliverModeOptions.value.first())
    val deliverModeSelected = _deliverModeSelected.asStateFlow()

    fun onDeliverMode(value: DeliverMode) {
        _deliverModeSelected.value = value
    }

    /**
     * Edited field by field through copy, so the id of a point chosen from the list survives later
     * edits to its name, phone or address.
     */
    private val _pickupPoint = MutableStateFlow(
        PickupPoint()
    )
    val pickupPoint: StateFlow<PickupPoint> = _pickupPoint
    private val _pickupPointList = MutableStateFlow<List<PickupPoint>>(emptyList())
    val pickupPointList: StateFlow<List<PickupPoint>> = _pickupPointList

    private val _visibilityPickupList = MutableStateFlow(false)
    val visibilityPickupList = _visibilityPickupList.asStateFlow()

    private val _quantity = MutableStateFlow("")
    val quantity = _quantity.asStateFlow()
    fun onQuantity(value: String) {
        _quantity.value = value
    }

    /**
     * Holds the chance as text on a per-million scale, so "1000" means one in a thousand.
     */
    private val _chance = MutableStateFlow("")
    val chance = _chance.asStateFlow()
    /**
     * Text that is not a whole number, such as a lone minus sign, is ignored. The number is clamped
     * to 0..1000000, the per-million scale that getChanceTip and calculatePrice use. Empty input
     * clears the chance, the price and the tip together.
     */
    fun onChance(value: String) {
        if (value != "") {
            // Text that does not parse returns here and leaves chance, price and tip untouched;
            // "-5" is stored as "0" and "2000000" as "1000000".
            val number = value.toLongOrNull() ?: return
            if (number < 0) {
                _chance.value = "0"
            } else if (number > 1000000) {
                _chance.value = "1000000"
            } else {
                _chance.value = value
            }
            // toInt cannot overflow here because the stored text is at most 1000000.
            _chanceTip.value = getChanceTip(_chance.value.toInt())
            calculatePrice(_chance.value.toInt())
        } else {
            _chance.value = ""
            _price.value = ""
            _chanceTip.value = null
        }

    }

    private val _chanceTip = MutableStateFlow<String?>(null)
    val chanceTip = _chanceTip.asStateFlow()

    private val _peopleCount = MutableStateFlow("")
    val peopleCount = _peopleCount.asStateFlow()
    private val _isSupply = MutableStateFlow(false)
    val isSupply = _isSupply.asStateFlow()

    private val _price = MutableStateFlow("")
    val price = _price.asStateFlow()

    /**
     * A fixed multiplier in calculatePrice; nothing shown changes it.
     */
    private val _costRate = MutableStateFlow(0.8)
    val costRate = _costRate.asStateFlow()

    /**
     * Turning supply on recomputes the price from the current chance, or leaves it empty when no
     * chance is set; turning it off clears the price. The price is only ever filled while isSupply
     * is true.
     */
    fun onIsSupply(value: Boolean) {
        _isSupply.value = value
        if (value) {
            if (_chance.value != "") {
                calculatePrice(_chance.value.toInt())
            }
        } else {
            _price.value = ""
        }
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    fun updatePickupName(value: String) {
        _pickupPoint.value = _pickupPoint.value.copy(
            name = value
        )
    }

    fun updatePhone(value: String) {
        _pickupPoint.value = _pickupPoint.value.copy(
            phone = value
        )
    }

    fun updateRegion(province: String, city: String, district: String) {
        _pickupPoint.value = _pickupPoint.value.copy(
            province = province,
            city = city,
            district = district,
        )
    }

    fun updateDetailAddress(value: String) {
        _pickupPoint.value = _pickupPoint.value.copy(
            detailAddress = value
        )
    }

    /**
     * Replaces every field, including id, with the chosen point and closes the list.
     */
    fun updatePickupPointChange(pickupPoint: PickupPoint) {
        _pickupPoint.value = pickupPoint
        hidePickupPoint()
    }

    /**
     * A cached list opens the panel at once. Otherwise the list is fetched for the current
     * huoban's fuxiId, the panel opens as soon as loading starts and the items arrive on success.
     * An empty result or a failure keeps the list empty, so the next call fetches again.
     */
    fun showPickupPoint() {
        if (_pickupPointList.value.isNotEmpty()) {
            _visibilityPickupList.value = true
        } else {
            ResultHandler.handleResultWithData(
                scope = viewModelScope,
                result = huobanRepository.getPickupPointList(
                    mapOf("fuxiId" to huoban.fuxiId)
                ).asResult(),
                false,
                onSuccess = {
                    _pickupPointList.value = it
                    println("_pickupPointList ${_pickupPointList.value}")
                },
                onLoading = {
                    _visibilityPickupList.value = true
                }
            )
        }
    }

    fun hidePickupPoint() {
        _visibilityPickupList.value = false
    }

    /**
     * Until loadQiniuToken succeeds the token is null, and uploads then pass an empty token
     * string.
     */
    private var qiniuConfig = QiniuConfig()

    /**
     * Used by calculatePrice; 0.05 stays in force until the config value loads, and also when that
     * value is null.
     */
    private var adIncome = 0.05f;

    private var qiniuUploadManager = QiniuUploadManager.getInstance()
    /**
     * A blank Huoban() until the coroutine in init loads the stored one, so a fuxiId read before
     * that comes from the default object.
     */
    private var huoban = Huoban()

    /**
     * The three loads and the area download run independently, with no ordering between them, and
     * nothing waits for any of them before the form is used.
     */
    init {
        loadAdIncome()
        loadQiniuToken()
        viewModelScope.launch {
            val currentHuoban = huobanStoreRepository.getHuobanInfo()
            this@HuobanTreasureCreateViewModel.huoban = currentHuoban ?: Huoban()
        }

        val url = "https://cdn.treasure-app.example/app/areadata1.json"
        downloadAreaData(url)
    }

    fun loadQiniuToken() {
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = commonRepository.getQiniuToken().asResult(),
            false,
            onSuccess = {
                qiniuConfig = it
            })
    }

    /**
     * The config text is parsed with toFloat; a null value falls back to 0.05.
     */
    fun loadAdIncome() {
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = commonRepository.getConfigData(ConfigRequest("weixin.ad.income")).asResult(),
            false,
            onSuccess = {
                adIncome = it.configValue?.toFloat() ?: 0.05f
            })
    }

    private val _areaData = MutableStateFlow<List<Region>>(emptyList());
    val areaData: StateFlow<List<Region>> = _areaData;

    /**
     * The request runs on the IO dispatcher and the list is published back in viewModelScope; an
     * exception is printed and areaData stays as it was.
     */
    private fun downloadAreaData(url: String) {
        viewModelScope.launch {
            try {
                val api = RetrofitClient.getInstance("https://cdn.treasure-app.example/");
                val areaData = withContext(Dispatchers.IO) {
                    api.downloadAreaData(url)
                }
                _areaData.value = areaData
                println("areaData -> ${this@HuobanTreasureCreateViewModel.areaData}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks run in order (title, product name, primary image), and the first empty one shows its
     * warning and stops before anything is uploaded.
     */
    fun onCreate() {
        if (_treasureTitle.value.length == 0) {
            ToastUtils.showWarning("标题不能为空")
            return
        }

        if (_productName.value.length == 0) {
            ToastUtils.showWarning("产品名称不能为空")
            return
        }

        if (_primaryImageList.value.isEmpty()) {
            ToastUtils.showWarning("主图不能为空")
            return
        }

        viewModelScope.launch {
            // The finally block clears the flag whether the uploads fail, throw or succeed.
            _isLoading.value = true
            try {
                val success = uploadAllImages()
                if (success) {
                    performCreateTreasure()
                } else {
                    ToastUtils.showError("图片上传失败 1")
                }
            } catch (e: Exception) {
                // 异常时不提示，仅结束加载状态
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Filled by the upload callbacks and read by performCreateTreasure; uploadAllImages resets
     * both at the start of each attempt so a retry does not reuse old URLs.
     */
    private var uploadedPrimaryImage: String? = null
    private val uploadedProductImages = mutableListOf<String>()

    /**
     * Starts one async job per image so all uploads run in parallel, then returns true only if
     * every job returned true. An upload error surfaces as an exception from awaitAll and is
     * turned into false here.
     */
    private suspend fun uploadAllImages(): Boolean {
        return coroutineScope {
            try {
                uploadedPrimaryImage = null
                uploadedProductImages.clear()

                val uploadJobs = mutableListOf<Deferred<Boolean>>()

                // 上传主图
                if (_primaryImageList.value.isNotEmpty()) {
                    uploadJobs.add(
                        async {
                            uploadPrimaryImage()
                        }
                    )
                }

                // 上传产品图片
                _productImageList.value.forEachIndexed { index, uri ->
                    uploadJobs.add(
                        async {
                            uploadProductImage(uri, index)
                        }
                    )
                }

                // 等待所有上传完成
                val results = uploadJobs.awaitAll()
                results.all { it }
            } catch (e: Exception) {
                false
            }
        }
    }

    // 上传主图
    private suspend fun uploadPrimaryImage(): Boolean {
        // suspendCoroutine turns the listener callbacks into a suspending call: onSuccess resumes
        // with true, onError resumes with an exception.
        return suspendCoroutine { continuation ->
            val primaryImage = _primaryImageList.value.firstOrNull()
            if (primaryImage == null) {
                // With no primary image there is nothing to upload, so this counts as success.
                continuation.resume(true)
                return@suspendCoroutine
            }

            qiniuUploadManager.uploadFromUri(
                context = context,
                uri = primaryImage,
                token = qiniuConfig.token ?: "",
                key = "goods/${System.currentTimeMillis()}.jpg",
                listener = object : QiniuUploadManager.QiniuUploadListener {
                    override fun onProgress(percent: Double) {
                        // 主图进度更新 (可选)
                    }

                    override fun onSuccess(key: String) {
                        // The stored address is protocol plus domain plus "/" plus the key the
                        // server returned.
                        uploadedPrimaryImage = "${qiniuConfig.protocol}${qiniuConfig.domain}/$key"
                        continuation.resume(true)
                    }

                    override fun onError(errorMsg: String) {
                        continuation.resumeWithException(Exception(errorMsg))
                    }
                }
            )
        }
    }

    // 上传产品图片
    private suspend fun uploadProductImage(uri: Uri, index: Int): Boolean {
        return suspendCoroutine { continuation ->
            qiniuUploadManager.uploadFromUri(
                context = context,
                uri = uri,
                token = qiniuConfig.token ?: "",
                key = "goods/${System.currentTimeMillis()}_$index.jpg",
                listener = object : QiniuUploadManager.QiniuUploadListener {
                    override fun onProgress(percent: Double) {
                    }

                    override fun onSuccess(key: String) {
                        viewModelScope.launch {
                            // The URL is appended from a coroutine on viewModelScope, so the list
                            // follows the order in which uploads finish, not their index.
                            uploadedProductImages.add("${qiniuConfig.protocol}${qiniuConfig.domain}/$key")
                        }
                        continuation.resume(true)  // 成功时标记continuation为成功
                    }

                    override fun onError(errorMsg: String) {
                        continuation.resumeWithException(Exception(errorMsg))
                    }
                }
            )
        }
    }

    /**
     * Flattens all form state into a string map: isSupply becomes "2" or "1", the product image
     * URLs are sent as the list's toString text, and absent pickup fields, including a null id,
     * become empty strings.
     */
    private fun performCreateTreasure() {
        val params = mapOf(
            "title" to _treasureTitle.value,
            "primaryImage" to uploadedPrimaryImage.orEmpty(),
            "images" to uploadedProductImages.toString(),
            "price" to _price.value,
            "ownerId" to this.huoban.fuxiId,
            "createrId" to this.huoban.fuxiId,
            "isSupply" to if (_isSupply.value) "2" else "1",
            "attrValue" to _productName.value,
            "quantity" to _quantity.value,
            "style" to "open",
            "chance" to _chance.value,
            "publishMode" to _publishModeSelected.value.value,
            "publishRequire" to _publishRequire.value,
            "deliverMode" to _deliverModeSelected.value.value,
            "pickupId" to (_pickupPoint.value.id?.toString() ?: ""),
            "pickupName" to _pickupPoint.value.name.orEmpty(),
            "pickupPhone" to _pickupPoint.value.phone.orEmpty(),
            "pickupProvince" to _pickupPoint.value.province.orEmpty(),
            "pickupCity" to _pickupPoint.value.city.orEmpty(),
            "pickupDistrict" to _pickupPoint.value.district.orEmpty(),
            "pickupDetailAddress" to _pickupPoint.value.detailAddress.orEmpty()
        )

        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.createTreasure(params).asResult(),
            onSuccess = {
                viewModelScope.launch {
                    // The one-second delay runs before navigating back, after createTreasure
                    // reports success.
                    delay(1_000)
                    navigateBack()
                }
            }
        )
    }

    /**
     * Worked example with chance 1000, adIncome 0.05 and costRate 0.8: 1 / (1000 / 1000000) =
     * 1000, times 0.05 is 50, times 0.8 is 40, stored as "40". At chance 1000000 the result is
     * 0.04, which toInt truncates to "0". Zero is handled separately to avoid dividing by zero,
     * and nothing happens when isSupply is false.
     */
    fun calculatePrice(chance: Int) {
        if (isSupply.value) {
            if (chance == 0) {
                _price.value = "0"
            } else {
                val price = (1 / (chance.toDouble() / 1000000)) * adIncome * _costRate.value
                _price.value = price.toInt().toString()
            }
        }
    }

    /**
     * The chance is on the per-million scale, so each band marks a power of ten: 500 means 500 in
     * a million and falls in 100..999, giving the "less than one in a thousand" tip. Zero or below
     * gives null, and only values from 1000000 upward reach the final branch.
     */
    fun getChanceTip(chance: Int): String? {
        return when {
            chance <= 0 -> null
            chance in 0..9 -> "机会率小于十万分之一"
            chance in 10..99 -> "机会率小于万分之一"
            chance in 100..999 -> "机会率小于千分之一"
            chance in 1000..9999 -> "机会率小于百分之一"
            chance in 10000..99999 -> "机会率小于十分之一"
            chance in 100000..999999 -> "机会率大于十分之一"
            else -> "机会率等于百分之百"
        }
    }
}
