/*
 * Draws a counter panel: two decorative images, a count readout and three round buttons, all
 * stacked in one Box. The Box draws its children in declaration order, so each later child paints
 * over the earlier ones. The composable keeps no count of its own. It shows whatever `count` it is
 * given and reports taps through `onSave`, `onReset` and `onTap`, so the caller must change
 * `count` for the display to move. All three buttons share one interaction source and draw no
 * press indication.
 */
package app.dhikr.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di.IconResources
import app.di.LansalorFontWeight
import app.dimens.SectionDimens
import app.lansalor.sdp
import app.lansalor.sdpToPx
import app.ui.scaledSp

/**
 * Stateless: `count` is only displayed. Each button calls its callback with no arguments. The two
 * image parameters default to `IconResources` drawables and are passed straight to
 * `painterResource`.
 */
@Composable
fun ValmenoSection(
    modifier: Modifier,
    topIconRes: Int = IconResources.topImage,
    bottomIconRes: Int = IconResources.bottomImage,
    count: Int,
    onSave: () -> Unit,
    onReset: () -> Unit,
    onTap: () -> Unit
) {
    // Remembered so the same source survives recomposition. It is handed to all three `clickable`
    // modifiers, so press interactions from any button go to this one source.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier sets the panel's size and position. Children without their own `align`
    // sit at the Box's top-start corner.
    Box(
        modifier = modifier
    ) {

        // Has no `align`, so it is placed at the top-start corner and sized only by the
        // `SectionDimens` values.
        Image(
            painter = painterResource(topIconRes),
            contentDescription = "",
            modifier = Modifier.width(SectionDimens.topImageWidth.sdp()).height(SectionDimens.topImageHeight.sdp())
        )
        // Padding comes after width and height here, so it insets the drawn image inside the fixed
        // size rather than enlarging it.
        Image(
            painter = painterResource(bottomIconRes),
            contentDescription = "",
            modifier = Modifier.width(SectionDimens.bottomImageWidth.sdp()).height(SectionDimens.bottomImageHeight.sdp()).padding(horizontal = SectionDimens.bottomImagePaddingHorizontal.sdp(), vertical = SectionDimens.bottomImagePaddingVertical.sdp())
        )
        // Count display
        Box(
            modifier = Modifier.width(SectionDimens.counterWidth.sdp()).height(SectionDimens.counterHeight.sdp()).padding(vertical = SectionDimens.counterPaddingVertical.sdp()).align(Alignment.TopCenter)
        ) {
            // Drawn first inside the counter Box, so the two texts below paint over it.
            Image(
                painter = painterResource(IconResources.counterBackground),
                contentDescription = null,
                modifier = Modifier.width(SectionDimens.counterWidth.sdp()).height(SectionDimens.counterHeight.sdp())
            )
            // Wraps to its widest child, which is the faded-zeros text. That text is never shorter
            // than the count, so both texts share one right edge. For negative counts the minus
            // sign makes the count as long as the zeros string.
            Box(
                modifier = Modifier.wrapContentSize().align(Alignment.Center)
            ) {
                // Font size shrinks as the count gets more digits
                val fontSize = when (count) {
                    in 0 until 10000 -> 61.scaledSp()
                    in 10000 until 100000 -> 55.scaledSp()
                    in 100000 until 1000000 -> 48.scaledSp()
                    in 1000000 until 10000000 -> 40.scaledSp()
                    in 10000000 until 100000000 -> 32.scaledSp()
                    else -> 24.scaledSp()
                }

                // Counts characters, so a minus sign counts too. For example, -5 gives 2, which
                // still yields four faded zeros. A negative count also falls to the `else` branch
                // above, giving 24 scaled sp.
                val digitLength = count.toString().length

                // Faded zeros drawn behind the count, at least four digits wide
                Text(
                    text = "0".repeat(if (digitLength > 4) digitLength else 4),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    color = Color.Black.copy(alpha = 0.11f),
                    fontSize = fontSize,
                    fontFamily = FontFamily(
                        Font(
                            LansalorFontWeight.counterFont, FontWeight.Normal
                        )
                    ),
                    letterSpacing = 1.5.sp,
                    textAlign = TextAlign.End
                )
                // Same font, size, spacing and end alignment as the zeros, so each digit lands
                // over a faded zero from the right. For count 42 the digits cover the last two of
                // "0000", leaving "00" faded in front. For 123456 the text is 48 scaled sp over
                // six zeros.
                Text(
                    text = "$count",
                    modifier = Modifier.align(Alignment.CenterEnd),
                    color = Color.Black,
                    fontSize = fontSize,
                    fontFamily = FontFamily(
                        Font(
                            LansalorFontWeight.counterFont, FontWeight.Normal
                        )
                    ),
                    letterSpacing = 1.5.sp,
                    textAlign = TextAlign.End
                )
            }
        }
        // Save Button
        Box(
            modifier = Modifier.align(Alignment.BottomStart).width(SectionDimens.buttonSize.sdp()).height(SectionDimens.buttonSize.sdp()).padding(horizontal = SectionDimens.saveButtonPaddingHorizontal.sdp(), vertical = SectionDimens.buttonPaddingVertical.sdp()).background(
                Brush.verticalGradient(
                    listOf(Color.White, Color(0xFFD2D0D0)), 0f, 1f.sdpToPx(SectionDimens.buttonGradientHeight.sdp().value)
                ), RoundedCornerShape(50)
            )
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onSave() })
        ) {
            // Fixed at 24 dp instead of the `sdp` scaling the rest of the layout uses.
            // `FillBounds` stretches the drawable to that square before the circle clip.
            Image(
                painter = painterResource(IconResources.saveIcon), contentDescription = null,
                modifier = Modifier.clip(CircleShape).align(Alignment.Center).size(24.dp), contentScale = ContentScale.FillBounds
            )
        }

        // Reset Button
        Box(
            modifier = Modifier.align(Alignment.BottomEnd).width(SectionDimens.buttonSize.sdp()).height(SectionDimens.buttonSize.sdp()).padding(horizontal = SectionDimens.resetButtonPaddingHorizontal.sdp(), vertical = SectionDimens.buttonPaddingVertical.sdp()).background(
                Brush.verticalGradient(
                    listOf(Color.White, Color(0xFFD2D0D0)), 0f, 1f.sdpToPx(SectionDimens.buttonGradientHeight.sdp().value)
                ), RoundedCornerShape(50)
            )
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onReset() }),
        ) {
            // Mirrors the save icon: a 24 dp circle-clipped image, centred in the reset button's
            // padded area.
            Image(
                painter = painterResource(IconResources.resetIcon), contentDescription = null,
                modifier = Modifier.clip(CircleShape).align(Alignment.Center).size(24.dp), contentScale = ContentScale.FillBounds
            )
        }

        // Tap Button
        Box(
            modifier = Modifier.width(SectionDimens.tapButtonSize.sdp()).height(SectionDimens.tapButtonSize.sdp()).padding(vertical = SectionDimens.tapButtonPaddingVertical.sdp()).align(Alignment.BottomCenter).background(
                Brush.verticalGradient(
                    listOf(Color.White, Color(0xFFD2D0D0)), 0f, 1f.sdpToPx(SectionDimens.tapGradientHeight.sdp().value)
                ), RoundedCornerShape(50)
            )
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onTap() }),
        )
    }

}
