/*
 * Builds a chat composer: a text input bar above two collapsible panels, one for emoji and one for
 * extra functions (photo or video picking, camera capture, points transfer). The parent owns the
 * text and receives every action through callbacks. This composable keeps the panel visibility and
 * a current-mode string in local state, and the toggle lambdas keep the voice, emoji and "more"
 * panels from being open together. Voice recording is gated by the RECORD_AUDIO permission through
 * an explanatory dialog and the system permission request. A changing positive dismissRequest
 * collapses everything from outside.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.telmedor.baozang.app.core.common.config.IMChatFunction
import com.telmedor.baozang.app.core.ui.component.chat.ChatComposableSingletons.ChatInputAreaKt.confirmLabel
import com.telmedor.baozang.app.core.ui.component.chat.ChatComposableSingletons.ChatInputAreaKt.dismissLabel

@Composable
fun ChatInputArea(modifier: Modifier,
                  inputText: String = "",
                  recordDuration: Long = 0,
                  onInputTextChange: (String) -> Unit = {},
                  onSendMessage: () -> Unit = {},
                  onPhotoSelected: (Uri) -> Unit = {},
                  onVideoSelected: (Uri) -> Unit = {},
                  onStartCameraCapture: () -> Unit = {},
                  onTransferPoints: () -> Unit = {},
                  onStartRecording: () -> Unit = {},
                  onStopRecording: (Boolean) -> Unit = {},
                  dismissRequest: Int = 0,
                  // 别名：text = inputText，onValueChange = onInputTextChange，onSend = onSendMessage
                  text: String? = null,
                  onValueChange: ((String) -> Unit)? = null,
                  onSend: (() -> Unit)? = null) {
    // Each nullable alias wins when it is non-null; for example text = "hi" with inputText = ""
    // shows "hi", and the non-alias value is used only when the alias is null.
    val inputText = text ?: inputText
    val onInputTextChange = onValueChange ?: onInputTextChange
    val onSendMessage = onSend ?: onSendMessage

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val keyboard = LocalFocusManager.current
    var showVoiceSelector by remember { mutableStateOf(false) }
    var showEmojiSelector by remember { mutableStateOf(false) }
    var showMoreSelector by remember { mutableStateOf(false) }
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Holds the active mode: "text", "record", "emoji" or an IMChatFunction value. The permission
    // dialog and the permission result handler only act while it is "record".
    var currentFunction by remember { mutableStateOf("text") }
    val textFieldFocusRequester = remember { FocusRequester() }

    // Read only once, at first composition. After that it changes only when the permission
    // launcher reports a grant.
    var hasAudioPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        )
    }


    // Hides the soft keyboard and also clears focus, so the text field does not bring the keyboard
    // back while a panel is open.
    val onHideKeyboard = remember(keyboardController, keyboard) {
        {
            keyboardController?.hide()
            keyboard.clearFocus()
        }
    }

    // Opening voice mode switches to "record" and hides the keyboard. Closing it returns to
    // "text". Either way the emoji and more panels are closed.
    val onVoiceSelectorChange = remember(
        onHideKeyboard, showVoiceSelector, showEmojiSelector, showMoreSelector
    ) {
        { show: Boolean ->
            if (show) {
                currentFunction = "record"
                onHideKeyboard()
            } else {
                currentFunction = "text"
            }
            showVoiceSelector = show
            showEmojiSelector = false
            showMoreSelector = false
        }
    }

    // Opening the emoji panel closes the voice and more panels. Closing it returns to "text" and
    // also turns voice off, but leaves the more panel as it is.
    val onEmojiSelectorChange = remember(
        onHideKeyboard, showVoiceSelector, showEmojiSelector, showMoreSelector
    ) {
        { show: Boolean ->
            if (show) {
                currentFunction = "emoji"
                onHideKeyboard()
                showMoreSelector = false
                showVoiceSelector = false
            } else {
                currentFunction = "text"
                showVoiceSelector = false
            }
            showEmojiSelector = show
        }
    }

    // Opening the more panel hides the keyboard and closes emoji, but leaves voice mode and
    // currentFunction unchanged. Closing it resets to "text" and turns voice off.
    val onMoreSelectorChange = remember(
        onHideKeyboard, showVoiceSelector, showEmojiSelector, showMoreSelector
    ) {
        { show: Boolean ->
            if (show) {
                onHideKeyboard()
                showEmojiSelector = false
            } else {
                currentFunction = "text"
                showVoiceSelector = false
            }
            showMoreSelector = show
        }
    }

    // Given to the input bar as onFocusRequested, so focusing the text field closes the emoji and
    // more panels. Voice mode is left untouched.
    val onCloseAllSelectors = remember(showEmojiSelector, showMoreSelector) {
        {
            showEmojiSelector = false
            showMoreSelector = false
        }
    }

    // A grant is recorded only if the mode is still "record" when the result arrives. Recording
    // does not start by itself after a grant, so the user must press again. A denial in record
    // mode shows a toast.
    val audioPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            if (currentFunction == "record") {
                hasAudioPermission = true
            }
        } else {
            if (currentFunction == "record") {
                Toast.makeText(context, "需要录音权限", Toast.LENGTH_SHORT).show()
            }
        }
    }


    // A cancelled pick gives a null uri and nothing happens. Otherwise the content resolver's MIME
    // type decides the callback: "video/mp4" goes to onVideoSelected, while "image/jpeg" or an
    // unknown (null) type goes to onPhotoSelected.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let {
            val mimeType = context.contentResolver.getType(uri)
            if ((mimeType ?: "").startsWith("video/")) {
                onVideoSelected(it)
            } else {
                onPhotoSelected(it)
            }
        }
    }

    // The input bar's record button goes through this wrapper. It forwards to onStartRecording
    // only when permission is known, and otherwise opens the explanatory dialog instead.
    val onStartRecordingClick = remember(hasAudioPermission, onStartRecording) {
        {
            currentFunction = "record"
            if (hasAudioPermission) {
                onStartRecording()
            } else {
                showPermissionDialog = true
            }
        }
    }

    // A positive dismissRequest collapses every selector and hides the keyboard.
    LaunchedEffect(dismissRequest) {
        // The effect reruns only when dismissRequest changes value, so the parent must supply a
        // new positive number each time, for example by incrementing a counter. Zero, negative or
        // repeated values do nothing.
        if (dismissRequest > 0) {
            onHideKeyboard()
            currentFunction = "text"
            showVoiceSelector = false
            showEmojiSelector = false
            showMoreSelector = false
        }
    }

    if (showPermissionDialog) {
        // Title and body are filled only in record mode, and in any other mode the dialog shows
        // empty text.
        val title = if (currentFunction == "record") "需要录音权限" else ""
        val text = if (currentFunction == "record") "应用需要录音权限才能发送语音。请授予权限以使用此功能。"
        else ""

        AlertDialog(
            onDismissRequest = { showPermissionDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (currentFunction == "record") {
                            // Confirming asks the system for RECORD_AUDIO only in record mode. The
                            // dialog closes whether or not a request was launched.
                            audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                        showPermissionDialog = false
                    }) {
                    confirmLabel()
                }
            },
            dismissButton = {
                TextButton(onClick = { showPermissionDialog = false }) {
                    dismissLabel()
                }
            },
            title = { Text(title) },
            text = { Text(text) })
    }

    // The emoji is appended to the end of the current text, not inserted at the cursor; for
    // example "hi" plus an emoji gives "hi" followed by that emoji. inputText is a key so the
    // lambda never appends to stale text.
    val onEmojiSelected = remember(inputText, onInputTextChange) {
        { emoji: String ->
            onInputTextChange(inputText + emoji)
        }
    }

    // Function values other than the three handled ones fall through the when and do nothing.
    val onFunctionSelected = remember(
        photoPickerLauncher, showMoreSelector, onStartCameraCapture, onTransferPoints
    ) {
        { function: String ->
            when (function) {
                IMChatFunction.PHOTO.value -> {
                    currentFunction = IMChatFunction.PHOTO.value
                    // The picker lets the user choose images and videos together, and the chosen
                    // item is then split by MIME type in photoPickerLauncher.
                    photoPickerLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageAndVideo
                        )
                    )
                    showMoreSelector = false
                }
                IMChatFunction.CAMERA.value -> {
                    currentFunction = IMChatFunction.CAMERA.value
                    showMoreSelector = false
                    onStartCameraCapture()
                }
                IMChatFunction.POINTS.value -> {
                    currentFunction = IMChatFunction.POINTS.value
                    showMoreSelector = false
                    onTransferPoints()
                }
            }
        }
    }

    // The emoji panel height springs between 0 and 240 dp. A damping ratio of 0.75 is below 1, so
    // the motion can overshoot slightly before it settles.
    val emojiHeight by animateDpAsState(
        targetValue = if (showEmojiSelector) 240.dp else 0.dp,
        animationSpec = spring(
            dampingRatio = 0.75f, stiffness = 200f
        ),
        label = "emojiSelectorHeight"
    )
    // Same spring as the emoji panel, but animating between 0 and 130 dp for the function panel.
    val moreHeight by animateDpAsState(
        targetValue = if (showMoreSelector) 130.dp else 0.dp,
        animationSpec = spring(
            dampingRatio = 0.75f, stiffness = 200f
        ),
        label = "moreSelectorHeight"
    )

    Column(
        modifier = modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Receives the permission-checked onStartRecordingClick rather than the raw
        // onStartRecording. onStopRecording is passed straight through.
        ChatInputBar(
            modifier = Modifier.fillMaxWidth(),
            inputText = inputText,
            onInputTextChange = onInputTextChange,
            showVoiceSelector = showVoiceSelector,
            onVoiceSelectorToggle = onVoiceSelectorChange,
            showEmojiSelector = showEmojiSelector,
            onEmojiSelectorToggle = onEmojiSelectorChange,
            showMoreSelector = showMoreSelector,
            onMoreSelectorToggle = onMoreSelectorChange,
            onSendMessage = onSendMessage,
            recordDuration = recordDuration,
            onStartRecording = onStartRecordingClick,
            onStopRecording = onStopRecording,
            focusRequester = textFieldFocusRequester,
            onFocusRequested = onCloseAllSelectors
        )

        // The panel stays composed while its animated height is above zero, so it remains visible
        // during the collapse. It leaves composition only once the height reaches 0 dp.
        if (emojiHeight > 0.dp) {
            Box(
                modifier = Modifier.fillMaxWidth().height(emojiHeight).background(
                    MaterialTheme.colorScheme.surfaceContainerLow
                ),
                contentAlignment = Alignment.TopStart
            ) {
                EmojiSelector(
                    modifier = Modifier.fillMaxSize(), onEmojiSelected = onEmojiSelected
                )
            }
        }

        // Same rule as the emoji panel: the function panel is composed only while its animated
        // height is above zero.
        if (moreHeight > 0.dp) {
            Box(
                modifier = Modifier.fillMaxWidth().height(moreHeight).background(
                    MaterialTheme.colorScheme.surfaceContainerLow
                ),
                contentAlignment = Alignment.TopStart
            ) {
                FunctionSelector(
                    modifier = Modifier.fillMaxSize(), onFunctionSelected = onFunctionSelected
                )
            }
        }
    }

}
