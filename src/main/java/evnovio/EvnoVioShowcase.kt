/*
 * Shows sixteen theme preview images in a two-column grid under a top bar with a back arrow, and
 * marks the currently selected theme with an overlay. EvnoVioShowcase reads the selected index
 * from EvnoVioViewModel and owns one grid state, which it hands to the stateless
 * EvnoVioShowcaseContent. A tap on a tile reports its position back up: that position is saved
 * through the view model and the grid scrolls to it. The back arrow calls navigateUp on the
 * NavController.
 */
package evnovio

import app.analytics.TrackScreenView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.di.IconResources
import com.valmeno.digitaltasbeeh.presentation.evnoVio.EvnoVioViewModel
import kotlinx.coroutines.launch

/**
 * The position in this list is the theme index that gets saved and compared, so valid indexes run
 * from 0 to 15, and reordering entries changes which theme each saved index means.
 */
private val themeIds = listOf(
    IconResources.themePreview1,
    IconResources.themePreview2,
    IconResources.themePreview3,
    IconResources.themePreview4,
    IconResources.themePreview5,
    IconResources.themePreview6,
    IconResources.themePreview7,
    IconResources.themePreview8,
    IconResources.themePreview9,
    IconResources.themePreview10,
    IconResources.themePreview11,
    IconResources.themePreview12,
    IconResources.themePreview13,
    IconResources.themePreview14,
    IconResources.themePreview15,
    IconResources.themePreview16
)

@Composable
fun EvnoVioShowcase(
    model: EvnoVioViewModel = hiltViewModel(),
    navController:NavController
) {
    TrackScreenView("theme_screen_view")
    // One grid state is shared by the launch effect and the tap handler, so both scroll the same
    // grid.
    val gridState = rememberLazyGridState()
    val scope = rememberCoroutineScope()
    // Keep the currently selected theme in view
    LaunchedEffect(model.getThemeIndex()) {
        // The effect restarts whenever the returned index value changes; with index 5 and two
        // columns, the grid scrolls so that row 2, holding items 4 and 5, comes into view.
        scope.launch { gridState.animateScrollToItem(model.getThemeIndex()) }
    }

    // A tap saves the index and then scrolls straight away, so the grid moves even before the
    // effect above sees a new index.
    EvnoVioShowcaseContent(gridState = gridState,
        themeIndex = model.getThemeIndex(),
        onThemeSelected = { index ->
        model.saveTheme(index)
        scope.launch { gridState.animateScrollToItem(index) }
    }, onNavigationClick = { navController.navigateUp() })
}

/**
 * The default grid state lets a caller that has no state of its own still render this content, for
 * example when it is used on its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EvnoVioShowcaseContent(
    gridState: LazyGridState = rememberLazyGridState(),
    themeIndex: Int,
    onThemeSelected: (Int) -> Unit,
    onNavigationClick:()->Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 16.dp).clickable {
                            // Only the icon itself is clickable, because the modifier sits on the
                            // Icon, and it has no content description for accessibility.
                            onNavigationClick()
                        }
                    )
                }
            )
        },
        content = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                state = gridState
            ) {
                // The scaffold's inner padding is applied to the grid so the first row starts
                // below the top bar, and each tile reports its own list position as the theme
                // index.
                itemsIndexed(themeIds) { index, iconId ->
                    Box(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(10.dp))
                            .clickable { onThemeSelected(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(iconId),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit,
                        )
                        // The mark appears only on the tile whose index equals themeIndex, so an
                        // index outside 0 to 15 marks no tile.
                        if (themeIndex == index)
                            // Because size comes before padding, the mark takes a 56dp box in the
                            // bottom-end corner and draws inside it at about 40dp.
                            Image(
                                painter = painterResource(IconResources.selectedThemeMark),
                                contentDescription = null,
                                modifier = Modifier.size(56.dp).align(Alignment.BottomEnd).padding(8.dp))
                    }
                }
            }
        })
}
