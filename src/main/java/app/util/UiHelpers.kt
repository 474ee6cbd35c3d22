/*
 * Gathers static helpers for Java and Kotlin callers, exposed through @JvmStatic companion
 * functions. They cover priority checks for snapshot nodes, persisting event state through
 * ValueUtils behind a BelveRa crash guard, EditorInfo extras for surrounding text and stylus
 * handwriting, Compose rows and sections assembled into SettingsDialog, and small parsing,
 * hit-testing and formatting utilities. setInitialSurroundingText trims long text to a window and
 * passes it to putSurroundingText, which writes the bundle keys. SettingsDialog picks one of three
 * section composables from its two flags, and each section stacks row composables separated by
 * Divider. The two persist functions are @Synchronized on the same companion, so their create, put
 * and save steps never interleave.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appevents.EventCollection
import core.Path
import database.DatabaseException
import dialog.DialogLambdas
import dragdrop.DropTargetNode
import androidx.fragment.app.Fragment
import app.belvera.BelveRa
import inputmethod.EditorInfoApi30
import inputmethod.EditorInfoApi35
import io.ChunkSource
import io.ChunkSourceWrapper
import mapping.EventMapping
import mapping.MappingEventType
import mapping.MappingMethod
import mapping.ParameterSpec
import mapping.PathSegment
import nodes.NodeCoordinator
import nodes.NodeLookup
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.ViewCompositionStrategy
import reflect.MethodRef
import refs.FieldRef
import refs.FieldRefPlain
import androidx.navigation.NavType
import snapshot.DoubleValue
import snapshot.EmptyNode
import snapshot.LongValue
import snapshot.Node
import snapshot.ServerValue
import snapshot.StringValue
import androidx.room.Room
import androidx.room.RoomDatabase
import text.HexDigits
import theme.AccentColor
import theme.CheckmarkColor
import theme.TextColor
import wrappers.ModifierWrapper
import java.util.ArrayList
import java.util.Locale

/**
 * Abstract base whose only instance member is onFailure; every other function lives in the
 * companion and needs no instance.
 */
abstract class UiHelpers {

    companion object {
        const val DEFAULT_OPTIONS: Int = 0

        const val DEFAULT_MODE: Int = 0

        const val DEFAULT_STYLE: Int = 0

        @JvmStatic
        fun validatePriority(path: Path?, priority: Any?): Node {
            val emptyNode = EmptyNode.EMPTY
            var wrapPriority = ValueUtils.wrapPriority(priority, emptyNode)
            // isValidLeafPriority accepts DoubleValue but not LongValue, so without this
            // conversion an integer priority would be rejected. For example, a raw 5 that
            // ValueUtils wraps as a LongValue comes back as DoubleValue 5.0.
            if (wrapPriority is LongValue) {
                wrapPriority = DoubleValue(wrapPriority.value.toDouble(), emptyNode)
            }
            // The check runs on the converted node, so the returned value is always the form that
            // passed it.
            if (!isValidLeafPriority(wrapPriority)) {
                throw DatabaseException(
                    (if (path != null) "Path '$path'" else "Node") + " contains invalid priority: Must be a string, double, ServerValue, or null"
                )
            }
            return wrapPriority
        }

        @JvmStatic
        fun isValidLeafPriority(priority: Node): Boolean {
            return priority.getPriority().isEmpty() &&
                (priority.isEmpty() || priority is DoubleValue || priority is StringValue || priority is ServerValue)
        }

        @JvmStatic
        @Synchronized
        fun persistEvent(accessTokenAppId: AccessTokenAppIdPair, event: SessionEventsState) {
            // Once BelveRa has marked this class crashed, persisting becomes a silent no-op.
            if (BelveRa.isCrashed(UiHelpers::class.java)) {
                return
            }
            try {
                // Create, put and save must run in this order for a single store. The
                // @Synchronized marker keeps two callers from running these steps at the same
                // time.
                val store: PersistedEvents = ValueUtils.create()
                store.put(accessTokenAppId, event.value())
                ValueUtils.save(store)
            } catch (e: Throwable) {
                // Catching Throwable means Errors from the store also end here. Whether later
                // calls still run then depends on what BelveRa.isCrashed returns.
                BelveRa.reportCrash(e, UiHelpers::class.java)
            }
        }

        @JvmStatic
        @Synchronized
        fun persistEvents(
            eventsToPersist: EventCollection
        ) {
            if (BelveRa.isCrashed(UiHelpers::class.java)) {
                return
            }
            try {
                val store: PersistedEvents = ValueUtils.create()
                for (key in eventsToPersist.keySet()) {
                    // A key whose value is null makes error() throw IllegalStateException. The
                    // catch below reports it, and because save comes after the loop, nothing from
                    // this batch is saved.
                    val event: SessionEventsState? = eventsToPersist.get(key)
                    store.put(
                        key,
                        (event ?: error("Required value was null.")).value()
                    )
                }
                ValueUtils.save(store)
            } catch (e: Throwable) {
                BelveRa.reportCrash(e, UiHelpers::class.java)
            }
        }

        @JvmStatic
        fun throwMissingSavedState(key: String): Nothing {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '" + key + "'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type " +
                        "or if the saved state was modified unexpectedly."
            )
        }

        @JvmStatic
        fun setInitialSurroundingText(
            outAttrs: EditorInfo, text: CharSequence?
        ) {
            if (Build.VERSION.SDK_INT >= 30) {
                EditorInfoApi30.setSurroundingText(outAttrs, text)
                return
            }

            text!!
            if (Build.VERSION.SDK_INT >= 30) {
                EditorInfoApi30.setSurroundingText(outAttrs, text)
                return
            }
            // initialSelStart may exceed initialSelEnd for a backward selection, so head and tail
            // take their minimum and maximum. For example, start 10 and end 4 give head 4 and tail
            // 10.
            val selectionStart = outAttrs.initialSelStart
            val selectionEnd = outAttrs.initialSelEnd
            val selectionHead =
                if (selectionStart > selectionEnd) selectionEnd else selectionStart
            val selectionTail =
                if (selectionStart > selectionEnd) selectionStart else selectionEnd

            val textLength = text.length
            // A negative head, such as the -1 EditorInfo holds when no selection is set, or a tail
            // past the end cannot be mapped onto the text. In that case only null text with zero
            // offsets is stored.
            if (selectionHead < 0 || selectionTail > textLength) {
                putSurroundingText(outAttrs, /* surroundingText= */null, /* offset= */0, /* cursor= */0)
                return
            }

            // Password fields never expose their text.
            val editorType =
                outAttrs.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
            // Masking with the class and variation bits compares only those bits, so extra flags
            // such as TYPE_TEXT_FLAG_MULTI_LINE do not stop a password variation from matching.
            if (editorType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                editorType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                editorType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            ) {
                putSurroundingText(outAttrs, /* surroundingText= */null, /* offset= */0, /* cursor= */0)
                return
            }
            // Text of up to 2048 chars goes in whole, with the selection offsets unchanged.
            if (textLength <= 2048) {
                putSurroundingText(outAttrs, text, selectionHead, selectionTail)
                return
            }

            // A selection longer than 1024 chars is dropped: its length counts as 0 and its text
            // is left out below, so the whole budget goes to the text around it.
            val selectionLength = selectionTail - selectionHead
            val actualSelectionLength = if (selectionLength > 1024) 0 else selectionLength

            val remainingCharsAllowed = 2048 - actualSelectionLength
            // At most 80 percent of the budget is kept for text before the selection, and the rest
            // goes after it, capped by what the text has. Example: length 5000, head 3000, tail
            // 3010. The selection is 10 chars, so the budget is 2038 and int(0.8 × 2038) is 1630.
            // min(3000, 1630) is 1630, which leaves 2038 − 1630 = 408, and after = min(1990, 408)
            // = 408.
            var charsAfterSelection = Math.min(
                text.length - selectionTail,
                remainingCharsAllowed - Math.min(selectionHead, (remainingCharsAllowed * 0.8).toInt())
            )
            // Whatever the after side leaves unused flows back to the before side. In the example
            // above, before = min(3000, 2038 − 408) = 1630, so 1630 + 10 + 408 fills all 2048
            // chars. With head 100, before stays 100 and after may take up to 1938.
            var charsBeforeSelection =
                Math.min(selectionHead, remainingCharsAllowed - charsAfterSelection)

            // Move the start and end so that surrogate pairs are not split.
            var inputStartPosition = selectionHead - charsBeforeSelection
            // Shifting the start right by one and shrinking the before count by one together keeps
            // the window start and the relative offsets in step.
            if (Character.isLowSurrogate(text[inputStartPosition])) {
                ++inputStartPosition
                --charsBeforeSelection
            }
            // The last char of the window is at tail + after − 1. Dropping a trailing high
            // surrogate shortens only the after part, so the selection offsets stay as computed.
            if (Character.isHighSurrogate(text[selectionTail + charsAfterSelection - 1])) {
                --charsAfterSelection
            }

            // This is the selection end measured from the window start, 1630 + 10 = 1640 in the
            // example. When the selection is dropped it equals charsBeforeSelection, which gives a
            // collapsed cursor.
            val newSelectionTail = charsBeforeSelection + actualSelectionLength
            val stripped: CharSequence = if (actualSelectionLength != selectionLength) {
                // The selection was dropped, so join the text before and after it.
                TextUtils.concat(
                    text.subSequence(inputStartPosition, inputStartPosition + charsBeforeSelection),
                    text.subSequence(selectionTail, selectionTail + charsAfterSelection)
                )
            } else {
                // When the selection is kept, one contiguous slice from the adjusted start holds
                // the before part, the selection and the after part.
                text.subSequence(
                    inputStartPosition,
                    inputStartPosition + newSelectionTail + charsAfterSelection
                )
            }
            // The head offset is charsBeforeSelection because the window begins exactly that many
            // chars before the selection.
            putSurroundingText(outAttrs, stripped, charsBeforeSelection, newSelectionTail)
        }

        @JvmStatic
        fun setStylusHandwritingEnabled(
            editorInfo: EditorInfo, stylusHandwritingEnabled: Boolean
        ) {
            if (Build.VERSION.SDK_INT >= 35) {
                EditorInfoApi35.setStylusHandwritingEnabled(editorInfo, stylusHandwritingEnabled)
            }
            // extras can be null on a fresh EditorInfo, and the put below needs a bundle, so one
            // is created first.
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            editorInfo.extras.putBoolean(
                "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED",
                stylusHandwritingEnabled
            )
        }

        /**
         * Stores the surrounding text and the selection in the [EditorInfo.extras] bundle.
         */
        @JvmStatic
        fun putSurroundingText(
            editorInfo: EditorInfo, surroundingText: CharSequence?, selectionHead: Int,
            selectionEnd: Int
        ) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            // SpannableStringBuilder copies the text together with its spans, so the bundle holds
            // its own object rather than the caller's. A null text stays null, which stores a null
            // value under the key.
            val surroundingTextSpanned =
                surroundingText?.let { SpannableStringBuilder(it) }
            editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat" + ".CONTENT_SURROUNDING_TEXT",
                surroundingTextSpanned
            )
            // The head and end are relative to the stored text, not to the whole editor content;
            // setInitialSurroundingText passes window offsets when it trims.
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat" + ".CONTENT_SELECTION_HEAD",
                selectionHead
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat" + ".CONTENT_SELECTION_END",
                selectionEnd
            )
        }

        @JvmStatic
        @Composable
        fun ShareRow(
            modifier: Modifier
        ) {
            Row(
                modifier = modifier.padding(horizontal = 4.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131230999),
                    contentDescription = null,
                    modifier = Modifier.size(51.dp, 51.dp)
                )

                Spacer(modifier = Modifier.width(26.dp))

                Text(
                    text = stringResource(2132017477),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        @JvmStatic
        @Composable
        fun IconTextRowSecondary(modifier: Modifier) {
            Row(
                modifier = modifier.padding(horizontal = 4.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231050),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp, 27.dp)
                )

                Spacer(modifier = Modifier.width(26.dp))

                Text(
                    text = stringResource(2132017462),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        /** The app's name beside an info icon (the about screen's cell). */
        @JvmStatic
        @Composable
        fun IconTextCell(modifier: Modifier) = ComposeHelpers.iconTextCell(modifier)

        @JvmStatic
        @Composable
        fun IconTextRow(modifier: Modifier) {
            Row(
                modifier = modifier.padding(horizontal = 4.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231050),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp, 27.dp)
                )

                Spacer(modifier = Modifier.width(26.dp))

                Text(
                    text = stringResource(2132017463),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        @JvmStatic
        @Composable
        fun SettingsDialog(
            showClose: Boolean, showSettings: Boolean, onClickClose: () -> Unit,
            onClickSettings: () -> Unit, onClickNotToShow: (Boolean) -> Unit
        ) {

            val view = LocalView.current

            // The interop connection lets the Column's nested scrolling cooperate with a scrolling
            // View parent that hosts this composition.
            val nestedScrollHelper = rememberNestedScrollInteropConnection(view)

            val colors = listOf(
                Color(0xFFDCEAFB),
                Color(0xFFF5F9FE),
                AccentColor
            )


            // Modifier order matters here. nestedScroll wraps verticalScroll so the connection
            // sees its scroll deltas, and clip runs before background so the gradient is cut to
            // the rounded corners. The infinite offsets resolve to the drawn size, so the gradient
            // runs from the top right corner to the bottom left.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(nestedScrollHelper)
                    .verticalScroll(rememberScrollState())
                    .clip(
                        RoundedCornerShape(
                            topStart = 30.dp,
                            topEnd = 30.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(
                        Brush.linearGradient(
                            colors,
                            start = Offset(Float.POSITIVE_INFINITY, 0f),
                            end = Offset(0f, Float.POSITIVE_INFINITY)
                        )
                    ),
                horizontalAlignment = Alignment.Start
            ) {

                // The close icon is clickable whatever the flags are; showClose only steers which
                // section appears below it.
                Icon(
                    painter = painterResource(2131231011),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 42.dp, top = 30.dp, bottom = 24.dp)
                        .clickable(onClick = onClickClose),
                    tint = TextColor
                )

                if(!showClose && showSettings){
                    NoteSection()
                }
                if (showClose && !showSettings){
                    DescriptionSection()
                }
                if(!showClose && !showSettings){
                    DetailSection()
                }

                Spacer(modifier = Modifier.height(14.dp))
                // The button's label and inner layout come from
                // DialogLambdas.settingsButtonContent rather than from this function.
                Button(
                    onClick = onClickSettings,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 42.dp)
                        .padding(bottom = 6.dp)
                        .defaultMinSize(minHeight = 77.dp),
                    shape = RoundedCornerShape(12.dp),
                    content = DialogLambdas.settingsButtonContent
                )
                // Only the NoteSection case adds CheckboxRow, whose toggles reach
                // onClickNotToShow.
                if(!showClose && showSettings){
                    Spacer(modifier = Modifier.height(16.dp))
                    CheckboxRow(onClickNotToShow, Modifier.padding(horizontal = 42.dp))
                }
                Spacer(modifier = Modifier.height(18.dp))

            }
        }

        @JvmStatic
        @Composable
        fun CheckboxRow(
            onCheckedChange: (Boolean) -> Unit,
            modifier: Modifier,
        ) {
            val checked = remember { mutableStateOf(false) }
            // clickable is added after the caller's modifier, so padding the caller passes lies
            // outside the clickable area, as with the 42 dp side padding from SettingsDialog.
            val content = modifier.clickable {
                checked.value = !checked.value
                onCheckedChange(checked.value)
            }
            Row(
                content,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(10.dp))
                // With a null callback and enabled false, the Checkbox only mirrors the state, and
                // all clicks go through the row's clickable.
                Checkbox(
                    checked = checked.value,
                    onCheckedChange = null,
                    modifier = Modifier.size(10.dp),
                    enabled = false,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AccentColor,
                        uncheckedColor = TextColor,
                        checkmarkColor = CheckmarkColor
                    )
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    stringResource(2132017464),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    style = MaterialTheme.typography.caption
                )
            }
        }

        @JvmStatic
        @Composable
        fun DrawingSpacer(
            modifier: Modifier,
            onDraw: DrawScope.() -> Unit,
        ) {
            Spacer(modifier = modifier.drawBehind(onDraw))
        }

        @JvmStatic
        @Composable
        fun DescriptionSection() {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(2132017469))
                        }
                        append(" ")
                        append(stringResource(2132017470))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 34.dp),
                    color = TextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )

                Spacer(modifier = Modifier.height(14.dp))

                Column(
                    modifier = Modifier.padding(horizontal = 42.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // clip comes before background so the accent fill takes the 15 dp rounded
                    // shape.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(153.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .background(AccentColor),
                        contentAlignment = Alignment.Center
                    ) {
                        // Image
                        Image(
                            painter = painterResource(2131231014),
                            contentDescription = null,
                            modifier = Modifier.padding(26.dp)
                        )
                    }
                    // Spacer
                    Spacer(modifier = Modifier.height(8.dp))

                    IconLabel(Modifier.fillMaxWidth())

                    Divider(Modifier.fillMaxWidth())

                    NoteRow(Modifier.fillMaxWidth())

                    Divider(Modifier.fillMaxWidth())

                    IconTextRow(Modifier.fillMaxWidth())

                    // Spacer
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }
        }

        @JvmStatic
        @Composable
        fun IconLabel(
            modifier: Modifier,
        ) {
            Row(
                modifier = modifier.padding(horizontal = 4.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231048),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp, 52.dp)
                )

                Spacer(modifier = Modifier.width(26.dp))

                Text(
                    text = stringResource(2132017471),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        @JvmStatic
        @Composable
        fun Divider(
            modifier: Modifier,
        ) {
            Box(
                modifier = modifier
                    .height(0.5.dp)
                    .background(TextColor)
            )
        }

        @JvmStatic
        @Composable
        fun LinkRow(
            modifier: Modifier,
        ) {
            Row(
                modifier = modifier.padding(horizontal = 4.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131230999),
                    contentDescription = null,
                    modifier = Modifier.size(51.dp, 51.dp)
                )

                Spacer(modifier = Modifier.width(26.dp))

                Text(
                    text = stringResource(2132017478),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        @JvmStatic
        @Composable
        fun WarningRow(
            modifier: Modifier,
        ) {
            Row(
                modifier = modifier.padding(horizontal = 4.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231027),
                    contentDescription = null,
                    modifier = Modifier.size(51.dp, 51.dp)
                )

                Spacer(modifier = Modifier.width(26.dp))

                Text(
                    text = stringResource(2132017475),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        @JvmStatic
        @Composable
        fun NoteSection() {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(stringResource(2132017474))
                        }
                        append("\n")
                        append(stringResource(2132017466))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 34.dp),
                    color = TextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )

                Spacer(modifier = Modifier.height(18.dp))

                Column(
                    modifier = Modifier.padding(horizontal = 42.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(153.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .background(AccentColor),
                        contentAlignment = Alignment.Center
                    ) {
                        // Image
                        Image(
                            painter = painterResource(2131231013),
                            contentDescription = null,
                            modifier = Modifier.padding(40.dp)
                        )
                    }
                    // The same 8 dp value spaces the image from the rows and closes the column.
                    val spacerHeight = 8
                    Spacer(modifier = Modifier.height(spacerHeight.dp))

                    IconLabel(Modifier.fillMaxWidth())

                    Divider(Modifier.fillMaxWidth())

                    ShareRow(Modifier.fillMaxWidth())

                    Divider(Modifier.fillMaxWidth())

                    IconTextRowSecondary(Modifier.fillMaxWidth())

                    // Spacer
                    Spacer(modifier = Modifier.height(spacerHeight.dp))
                }
            }
        }

        @JvmStatic
        @Composable
        fun DetailSection() {

            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier) {
                    Column(
                        modifier = Modifier.padding(horizontal = 40.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Title
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(2132017465))
                                }
                                append(" ")
                                append(stringResource(2132017472))
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 34.dp),
                            color = TextColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1,
                        )

                        Spacer(modifier = Modifier.height(30.dp))

                        // The middle string is bold and the plain strings on both sides are joined
                        // to it by spaces.
                        Text(
                            text = buildAnnotatedString {
                                append(stringResource(2132017479))
                                append(" ")
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(2132017468))
                                }
                                append(" ")
                                append(stringResource(2132017473))
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 34.dp),
                            color = TextColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1,
                        )

                        Spacer(modifier = Modifier.height(32.dp))
                    }

                    Image(
                        painter = painterResource(2131231023),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 48.dp),
                    )

                    // Image
                    Image(
                        painter = painterResource(2131230909),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 16.dp),
                    )
                }

                Column(
                    modifier = Modifier.padding(horizontal = 42.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    IconLabel(Modifier.fillMaxWidth())
                    Divider(Modifier.fillMaxWidth())
                    LinkRow(Modifier.fillMaxWidth())
                    Divider(Modifier.fillMaxWidth())
                    WarningRow(Modifier.fillMaxWidth())
                    // Spacer
                    Spacer(modifier = Modifier.height(30.dp))
                }
            }

        }

        @JvmStatic
        @Composable
        fun NoteRow(
            modifier: Modifier,
        ) {
            Row(
                modifier = modifier.padding(horizontal = 4.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231027),
                    contentDescription = null,
                    modifier = Modifier.size(51.dp, 51.dp)
                )

                Spacer(modifier = Modifier.width(26.dp))

                Text(
                    text = stringResource(2132017476),
                    modifier = Modifier.fillMaxWidth(),
                    color = TextColor,
                    fontSize = 16.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.body2
                )
            }
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, text: String) {
            if (text[index] != '-') {
                throw IllegalArgumentException(
                    "Expected '-' (hyphen) at index $index, but was '${text[index]}'"
                )
            }
        }

        /**
         * Returns whether [position], given in root coordinates, lies inside the bounds of [target].
         */
        @JvmStatic
        fun containsPosition(target: DropTargetNode, position: Long): Boolean {
            // Both the node and its outer coordinator's tail must be attached, since localToRoot
            // needs a placed layout. If either is not, the answer is false.
            if (target.node.isAttached) {
                val coordinator = NodeLookup.requireLayoutNode(target).nodes.outerCoordinator as NodeCoordinator
                if (coordinator.tail.isAttached) {
                    // Offsets are packed as two Float bit patterns in one Long, x in the high 32
                    // bits and y in the low 32. localToRoot(0L) maps the local origin (0, 0) to
                    // root coordinates.
                    val rootPosition = coordinator.localToRoot(0L)
                    val left = Float.fromBits((rootPosition shr 32).toInt())
                    val top = Float.fromBits((rootPosition and 0xffffffffL).toInt())
                    val size = target.size
                    // size packs width and height as Ints in the high and low halves, so the
                    // bottom is top plus height and the right edge is left plus width. For
                    // example, left 10.0 and width 100 give a right edge of 110.0.
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Float.fromBits((position shr 32).toInt())
                    // Every comparison is inclusive, so a point exactly on an edge counts as
                    // inside.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Creates a compose view that shows [content].
         */
        @JvmStatic
        fun createComposeView(
            fragment: Fragment, content: @Composable () -> Unit
        ): ComposeView {
            // requireContext throws if the fragment is not attached to a context, so this must run
            // once the fragment has one, for example from onCreateView.
            return ComposeView(fragment.requireContext()).apply {
                // Dispose of the Composition when the view's LifecycleOwner
                // is destroyed
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent(content)
            }
        }

        /**
         * Creates a database builder for the given class and database file name.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun databaseBuilder(
            context: Context, klass: Class<*>, name: String
        ): RoomDatabase.Builder<RoomDatabase> {
            // isBlank also rejects names made only of whitespace. Both messages point to
            // Room.inMemoryDatabaseBuilder for in-memory use.
            if (name.isBlank()) {
                throw IllegalArgumentException(
                    "Cannot build a database with null or empty name." +
                            " If you are trying to create an in memory database, use Room" +
                            ".inMemoryDatabaseBuilder"
                )
            } else if (name == ":memory:") {
                throw IllegalArgumentException(
                    "Cannot build a database with the special name ':memory:'." +
                            " If you are trying to create an in memory database, use Room" +
                            ".inMemoryDatabaseBuilder"
                )
            }
            // The unchecked cast only retypes klass so it fits the generic builder signature; no
            // check is made that klass really extends RoomDatabase.
            return Room.databaseBuilder(context, klass as Class<RoomDatabase>, name)
        }

        /**
         * Searches the children of [view] for a view with the given identifier.
         */
        @JvmStatic
        fun findViewByIdDeep(view: View, id: Int): View? {
            // The view itself is never matched, only its descendants. Each child's findViewById
            // searches that child and its subtree, and the first hit in child order wins. A view
            // that is not a ViewGroup yields null.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val view1: View? = view.getChildAt(i).findViewById<View>(id)
                    if (view1 != null) {
                        return view1
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun unwrapReference(
            ref: FieldRef
        ): MethodRef? {
            // Follows ModifierWrapper.inner recursively through nested wrappers. It returns null
            // on reaching a FieldRefPlain or any type other than ModifierWrapper.
            return when (ref) {
                is FieldRefPlain -> {
                    null
                }

                is ModifierWrapper -> {
                    unwrapReference(ref.inner)
                }

                else -> {
                    null
                }
            }
        }

        /**
         * Parses an [EventMapping] from a JSON object.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventMapping(obj: JSONObject): EventMapping {
            // getString throws JSONException when event_name, method, event_type or app_version is
            // missing, so these four fields are required.
            val eventName = obj.getString("event_name")
            val methodStr = obj.getString("method")
            // Upper-casing with Locale.ENGLISH keeps locale rules, such as the Turkish dotless i,
            // from changing the enum name. An unknown name makes valueOf throw
            // IllegalArgumentException rather than JSONException.
            val method = MappingMethod.valueOf(methodStr.uppercase(Locale.ENGLISH))
            val eventTypeStr = obj.getString("event_type")
            val eventType = MappingEventType.valueOf(eventTypeStr.uppercase(Locale.ENGLISH))
            val appVersion = obj.getString("app_version")

            // Parse path array
            val pathArray = obj.getJSONArray("path")
            val path = ArrayList<PathSegment>()
            for (i in 0 until pathArray.length()) {
                // Every element of path must be a JSON object; getJSONObject throws otherwise, and
                // PathSegment is built from each one in order.
                path.add(PathSegment(pathArray.getJSONObject(i)))
            }

            val pathType = obj.optString("path_type", "absolute")

            // Parse optional parameters array
            val paramsArray = obj.optJSONArray("parameters")
            val parameters = ArrayList<ParameterSpec>()
            // A missing parameters array leaves the list empty instead of failing. A present array
            // must hold only objects.
            if (paramsArray != null) {
                for (i in 0 until paramsArray.length()) {
                    parameters.add(ParameterSpec(paramsArray.getJSONObject(i)))
                }
            }

            // optString never returns null, so component_id and activity_name are optional and
            // still non-null in the mapping.
            val componentId = obj.optString("component_id")
            val activityName = obj.optString("activity_name")

            return EventMapping(
                eventName, method, eventType, appVersion, path, parameters,
                componentId, pathType, activityName
            )
        }

        @JvmStatic
        fun writeHexBytes(unsignedLong: Long, buffer: ByteArray, offset: Int, length: Int) {
            var unsignedLong = unsignedLong
            var index = offset + 2 * length
            for (i in 0..<length) {
                // Each table entry packs two chars, the one written later in bits 8 to 15 and the
                // one written first in bits 0 to 7. The first goes to the higher index.
                val current = HexDigits.table[(unsignedLong and 0xFFL).toInt()]
                buffer[--index] = current.toByte()
                buffer[--index] = (current shr 8).toByte()
                unsignedLong = unsignedLong shr 8
            }
        }

        @JvmStatic
        fun wrapSource(
            source: ChunkSource
        ): ChunkSourceWrapper {
            // Each call makes a new ChunkSourceWrapper around the given source.
            return ChunkSourceWrapper(source)
        }

        @JvmStatic
        fun appendObjectTag(sb: StringBuilder, value: Any?) {
            val canonicalName: String
            if (value == null) {
                sb.append("null")
            } else {
                canonicalName = value.javaClass.simpleName
                // Anonymous classes have an empty simpleName, so the part of the binary name after
                // the last dot is used instead.
                if (canonicalName.isNotEmpty()) {
                    sb.append(canonicalName)
                } else {
                    val fullClassName = value.javaClass.name
                    val lastDotIndex = fullClassName.lastIndexOf('.')
                    // A name with no dot (index −1) or one that starts with its only dot (index 0)
                    // is used whole.
                    val simpleName = if (lastDotIndex > 0) {
                        fullClassName.substring(lastDotIndex + 1)
                    } else {
                        fullClassName
                    }
                    sb.append(simpleName)
                }
                sb.append('{')
                sb.append(Integer.toHexString(System.identityHashCode(value)))
            }
        }

        /**
         * Returns [current], or [fromValueType] when [current] is `null`;
         * throws when both are set and differ.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveTypedValue(
            value: TypedValue,
            current: NavType<*>?,
            fromValueType: NavType<*>,
            currentTypeName: String,
            fromValueTypeName: String
        ): NavType<*> {
            // This is an identity comparison, so an equal but distinct NavType still counts as
            // a mismatch.
            return if (current == null || current === fromValueType) {
                // Here current is either null or the very same object as fromValueType, so
                // fromValueType is what comes back in both cases.
                current ?: fromValueType
            } else {
                // The message shows value.data, the raw int of the TypedValue, next to both type
                // names.
                throw XmlPullParserException(
                    "Type is $currentTypeName but found $fromValueTypeName: ${value.data}"
                )
            }
        }
    }



    /**
     * The only abstract member, so each subclass must decide how a failure cause is handled.
     */
    abstract fun onFailure(cause: Throwable)
}
