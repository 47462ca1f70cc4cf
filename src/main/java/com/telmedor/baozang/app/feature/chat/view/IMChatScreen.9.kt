package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.model.entity.MessagePosition
import com.telmedor.baozang.app.feature.chat.viewmodel.IMChatViewModel
import kotlinx.coroutines.flow.Flow

// Message bubble callbacks: report the bubble's measured position or its message text.
private fun messageBubbleLambda21_1_11_0(function: Function2<IMMessageEntity, MessagePosition, Unit>, entity: IMMessageEntity, state: MutableFloatState, state1: MutableFloatState, state2: MutableFloatState, state3: MutableFloatState) { function.invoke(entity, MessagePosition(messageBubbleLambda13(state), messageBubbleLambda19(state1), messageBubbleLambda10(state2), messageBubbleLambda16(state3))) }
/**
 * Only the message text reaches the handler; the entity itself is not passed on.
 */
private fun messageBubbleLambda21_1_12_0(function: Function1<String, Unit>, entity: IMMessageEntity) { function.invoke(entity.message) }
/**
 * The four states go into MessagePosition by position, in the order 13, 19, 10, 16. Swapping two
 * of them silently swaps those fields, because all four share one type.
 */
private fun messageBubbleLambda21_1_13_0(function: Function2<IMMessageEntity, MessagePosition, Unit>, entity: IMMessageEntity, state: MutableFloatState, state1: MutableFloatState, state2: MutableFloatState, state3: MutableFloatState) { function.invoke(entity, MessagePosition(messageBubbleLambda13(state), messageBubbleLambda19(state1), messageBubbleLambda10(state2), messageBubbleLambda16(state3))) }
/**
 * Same as the other text handlers: the receiver sees entity.message and nothing else.
 */
private fun messageBubbleLambda21_1_14_0(function: Function1<String, Unit>, entity: IMMessageEntity) { function.invoke(entity.message) }
private fun messageBubbleLambda21_1_15_0(function: Function2<IMMessageEntity, MessagePosition, Unit>, entity: IMMessageEntity, state: MutableFloatState, state1: MutableFloatState, state2: MutableFloatState, state3: MutableFloatState) { function.invoke(entity, MessagePosition(messageBubbleLambda13(state), messageBubbleLambda19(state1), messageBubbleLambda10(state2), messageBubbleLambda16(state3))) }
private fun messageBubbleLambda21_1_16_0(function: Function1<String, Unit>, entity: IMMessageEntity) { function.invoke(entity.message) }
/**
 * This and the next variant take identical arguments. Keep their state order in step with the
 * first variant so every bubble reports the same layout.
 */
private fun messageBubbleLambda21_1_17_0(function: Function2<IMMessageEntity, MessagePosition, Unit>, entity: IMMessageEntity, state: MutableFloatState, state1: MutableFloatState, state2: MutableFloatState, state3: MutableFloatState) { function.invoke(entity, MessagePosition(messageBubbleLambda13(state), messageBubbleLambda19(state1), messageBubbleLambda10(state2), messageBubbleLambda16(state3))) }
private fun messageBubbleLambda21_1_18_0(function: Function2<IMMessageEntity, MessagePosition, Unit>, entity: IMMessageEntity, state: MutableFloatState, state1: MutableFloatState, state2: MutableFloatState, state3: MutableFloatState) { function.invoke(entity, MessagePosition(messageBubbleLambda13(state), messageBubbleLambda19(state1), messageBubbleLambda10(state2), messageBubbleLambda16(state3))) }
// State readers used by IMChatRoute.
private fun imChatRouteLambda0(state: androidx.compose.runtime.State<String>): String { return state.value }
private fun imChatRouteLambda1(state: androidx.compose.runtime.State<String>): String { return state.value }
private fun imChatRouteLambda2(state: androidx.compose.runtime.State<String>): String { return state.value }
private fun imChatRouteLambda3(state: androidx.compose.runtime.State<Int>): Int { return state.value }
/**
 * The State holds the list object itself. Changing the list in place does not write the State, so
 * readers are not told of the change. Only assigning a new list notifies them.
 */
private fun imChatRouteLambda4(state: androidx.compose.runtime.State<MutableList<IMMessageEntity>>): MutableList<IMMessageEntity> { return state.value }
/**
 * May be null; callers must handle that case.
 */
private fun imChatRouteLambda5(state: androidx.compose.runtime.State<IMMessageEntity?>): IMMessageEntity? { return state.value }
private fun imChatRouteLambda6(state: androidx.compose.runtime.State<Boolean>): Boolean { return state.value }
private fun imChatRouteLambda7(state: androidx.compose.runtime.State<Boolean>): Boolean { return state.value }
private fun imChatRouteLambda8(state: androidx.compose.runtime.State<Boolean>): Boolean { return state.value }
private fun imChatRouteLambda9(state: androidx.compose.runtime.State<LoadMoreState>): LoadMoreState { return state.value }
private fun imChatRouteLambda10(state: androidx.compose.runtime.State<String>): String { return state.value }
private fun imChatRouteLambda11(state: androidx.compose.runtime.State<Boolean>): Boolean { return state.value }
private fun imChatRouteLambda12(state: androidx.compose.runtime.State<String>): String { return state.value }
private fun imChatRouteLambda13(state: androidx.compose.runtime.State<Boolean>): Boolean { return state.value }
private fun imChatRouteLambda14(state: androidx.compose.runtime.State<String>): String { return state.value }
private fun imChatRouteLambda15(state: androidx.compose.runtime.State<Boolean>): Boolean { return state.value }
/**
 * May be null until a position has been stored.
 */
private fun imChatRouteLambda16(state: androidx.compose.runtime.State<MessagePosition?>): MessagePosition? { return state.value }
private fun imChatRouteLambda17(state: androidx.compose.runtime.State<Long>): Long { return state.value }
/**
 * Like the message list, in-place edits to this map are not seen as a State change.
 */
private fun imChatRouteLambda18(state: androidx.compose.runtime.State<MutableMap<Long, Int>>): MutableMap<Long, Int> { return state.value }
// Position writers used by MessageBubble.
private fun messageBubbleSetter11(state: MutableFloatState, f: Float) { return state.setFloatValue(f) }
/**
 * Each write invalidates every reader of that state. A write with an unchanged value does not
 * notify readers again.
 */
private fun messageBubbleSetter14(state: MutableFloatState, f: Float) { return state.setFloatValue(f) }
private fun messageBubbleSetter17(state: MutableFloatState, f: Float) { return state.setFloatValue(f) }
private fun messageBubbleSetter20(state: MutableFloatState, f: Float) { return state.setFloatValue(f) }
// Recomposition entry points that call each composable again with the same arguments.
@Composable
internal fun imChatContentViewRestart(modifier: Modifier, text1: String, text2: String, text3: String, text4: String, flag1: Boolean, messages: MutableList<IMMessageEntity>, time: Long, counts: MutableMap<Long, Int>, flag2: Boolean, loadMoreState: LoadMoreState, text5: String, action1: Function0<Unit>, action2: Function0<Unit>, action3: Function1<String, Unit>, action4: Function1<String, Unit>, action5: Function1<String, Unit>, action6: Function0<Unit>, action7: Function1<String, Unit>, action8: Function1<String, Unit>, action9: Function1<String, Unit>, action10: Function2<IMMessageEntity, MessagePosition, Unit>, action11: Function0<Unit>, action12: Function0<Unit>, action13: Function1<String, Unit>, action14: Function1<String, Unit>, action15: Function1<String, Unit>, action16: Function1<String, Unit>, action17: Function1<String, Unit>, action18: Function1<String, Unit>, events: Flow<IMChatEvent>) { IMChatContentView(modifier, text1, text2, text3, text4, flag1, messages, time, counts, flag2, loadMoreState, text5, action1, action2, action3, action4, action5, action6, action7, action8, action9, action10, action11, action12, action13, action14, action15, action16, action17, action18, events) }
/**
 * Arguments are forwarded in exact order. Many parameters share a type (String, Boolean,
 * Function1<String, Unit>), so a swapped pair still compiles but wires the wrong value or handler.
 */
@Composable
internal fun imChatRouteRestart(controller: NavController, model: IMChatViewModel) { IMChatRoute(controller, model) }
/**
 * Forty-seven arguments, long runs of them the same type. Any change to IMChatScreen's parameter
 * list has to be mirrored here in the same order.
 */
@Composable
internal fun imChatScreenRestart(text1: String, text2: String, text3: String, count: Int, text4: String, text5: String, flag1: Boolean, messages: MutableList<IMMessageEntity>, message: IMMessageEntity?, time: Long, counts: MutableMap<Long, Int>, flag2: Boolean, loadMoreState: LoadMoreState, text6: String, flag3: Boolean, text7: String, flag4: Boolean, text8: String, flag5: Boolean, position: MessagePosition?, flag6: Boolean, action1: Function0<Unit>, action2: Function0<Unit>, action3: Function0<Unit>, action4: Function1<String, Unit>, action5: Function1<String, Unit>, action6: Function1<String, Unit>, action7: Function0<Unit>, action8: Function1<IMMessageEntity, Unit>, action9: Function0<Unit>, action10: Function0<Unit>, action11: Function1<String, Unit>, action12: Function0<Unit>, action13: Function1<IMMessageEntity, Unit>, action14: Function0<Unit>, action15: Function2<IMMessageEntity, MessagePosition, Unit>, action16: Function0<Unit>, action17: Function0<Unit>, action18: Function0<Unit>, action19: Function0<Unit>, action20: Function1<IMMessageEntity, Unit>, action21: Function1<IMMessageEntity, Unit>, action22: Function1<IMMessageEntity, Unit>, action23: Function1<IMMessageEntity, Unit>, action24: Function1<IMMessageEntity, Unit>, action25: Function1<IMMessageEntity, Unit>, events: Flow<IMChatEvent>) { IMChatScreen(text1, text2, text3, count, text4, text5, flag1, messages, message, time, counts, flag2, loadMoreState, text6, flag3, text7, flag4, text8, flag5, position, flag6, action1, action2, action3, action4, action5, action6, action7, action8, action9, action10, action11, action12, action13, action14, action15, action16, action17, action18, action19, action20, action21, action22, action23, action24, action25, events) }
@Composable
internal fun messageRestart(text1: String, text2: String, message: IMMessageEntity, flag: Boolean, counts: MutableMap<Long, Int>, action1: Function1<IMMessageEntity, Unit>, action2: Function1<IMMessageEntity, Unit>, action3: Function2<IMMessageEntity, MessagePosition, Unit>, action4: Function1<IMMessageEntity, Unit>, action5: Function1<IMMessageEntity, Unit>, action6: Function1<IMMessageEntity, Unit>, action7: Function1<IMMessageEntity, Unit>, action8: Function1<IMMessageEntity, Unit>, action9: Function1<IMMessageEntity, Unit>) { Message(text1, text2, message, flag, counts, action1, action2, action3, action4, action5, action6, action7, action8, action9) }
/**
 * Nine handlers here, eight of type Function1<String, Unit>, so only their order tells them apart.
 * It must match MessageBubble's parameter order exactly.
 */
@Composable
internal fun messageBubbleRestart(message: IMMessageEntity, flag: Boolean, counts: MutableMap<Long, Int>, action1: Function1<String, Unit>, action2: Function1<String, Unit>, action3: Function2<IMMessageEntity, MessagePosition, Unit>, action4: Function1<String, Unit>, action5: Function1<String, Unit>, action6: Function1<String, Unit>, action7: Function1<String, Unit>, action8: Function1<String, Unit>, action9: Function1<String, Unit>) { MessageBubble(message, flag, counts, action1, action2, action3, action4, action5, action6, action7, action8, action9) }
/**
 * Unlike its siblings, the modifier sits third, after the flag, to match MessageContent's own
 * parameter order.
 */
@Composable
internal fun messageContentRestart(message: IMMessageEntity, flag: Boolean, modifier: Modifier, counts: MutableMap<Long, Int>, action1: Function1<String, Unit>, action2: Function1<String, Unit>, action3: Function2<IMMessageEntity, MessagePosition, Unit>, action4: Function1<String, Unit>, action5: Function1<String, Unit>, action6: Function1<String, Unit>, action7: Function1<String, Unit>, action8: Function1<String, Unit>, action9: Function1<String, Unit>) { MessageContent(message, flag, modifier, counts, action1, action2, action3, action4, action5, action6, action7, action8, action9) }
/**
 * The LazyListState is passed in rather than created here, so the scroll position belongs to the
 * caller and survives this call being repeated.
 */
@Composable
internal fun messageListRestart(text1: String, text2: String, text3: String, messages: MutableList<IMMessageEntity>, flag: Boolean, loadMoreState: LoadMoreState, listState: LazyListState, counts: MutableMap<Long, Int>, action1: Function0<Unit>, action2: Function1<String, Unit>, action3: Function1<String, Unit>, action4: Function2<IMMessageEntity, MessagePosition, Unit>, action5: Function1<String, Unit>, action6: Function1<String, Unit>, action7: Function1<String, Unit>, action8: Function1<String, Unit>, action9: Function1<String, Unit>, action10: Function1<String, Unit>) { MessageList(text1, text2, text3, messages, flag, loadMoreState, listState, counts, action1, action2, action3, action4, action5, action6, action7, action8, action9, action10) }
