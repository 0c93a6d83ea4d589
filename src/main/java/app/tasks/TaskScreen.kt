/*
 * Draws a full-screen column showing the view model's task text above a button that starts its
 * sync; the view model comes from Koin unless a caller passes one in.
 */
package app.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.koin.compose.viewmodel.koinViewModel
import theme.LocalThemeColors
import app.ui6.rememberStateFlowValue

val dialogContent: @Composable () -> Unit = {
    Text("This is a sample dialog.")
}

/**
 * Button label asking whether to sync tasks that have not been synced yet.
 */
val TaskSyncContent: @Composable RowScope.() -> Unit = {
    Text("你还有一些原始任务未同步, 是否执行同步操作 ?")
}

@Composable
fun TaskScreen(viewModel: TaskListViewModel = koinViewModel()) {
    // The value starts as the flow's initial empty text, so the Text below shows nothing until the
    // table observation emits.
    val tasks = rememberStateFlowValue(viewModel.tasks)

    // The background comes before statusBarsPadding, so the color also fills the area behind the
    // status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalThemeColors.current.viewBackground)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(tasks.value)
        // The Job returned by performSyncTask is discarded by the click handler.
        Button(
            onClick = viewModel::performSyncTask,
            content = TaskSyncContent
        )
    }
}
