/*
 * Shows the privacy consent screen and turns the user's choice into navigation. PrivacyPolicyRoute
 * connects navigation callbacks and the view model to PrivacyPolicyContent, which draws a centered
 * card with a title, scrollable policy text containing two tappable link phrases, and agree and
 * disagree controls. Tapping a link phrase calls its navigation callback. Agree runs the view
 * model's suspend agreement step in a coroutine and calls navArgs only after that step finishes.
 * Disagree calls exitApp directly.
 */
package privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import components.AppButton
import components.AppButtonDefaults
import kotlinx.coroutines.launch
import navigation.NavAction
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import theme.AppTheme
import app.ui6.noRippleClickable

@Composable
fun PrivacyPolicyRoute(
    navigateToPrivacyPolicy: NavAction,
    navigateToUserService: NavAction,
    navArgs: NavAction,
    exitApp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PrivacyPolicyViewModel = koinViewModel()
) {
    // The scope is tied to this composition, so if the route leaves composition before
    // agreePrivacyPolicy returns, the coroutine is cancelled and navArgs is not reached.
    val scope = rememberCoroutineScope()
    PrivacyPolicyContent(
        onUserServiceClick = navigateToUserService,
        onPrivacyPolicyClick = navigateToPrivacyPolicy,
        onAgreeClick = {
            scope.launch {
                viewModel.agreePrivacyPolicy()
                // Runs only after agreePrivacyPolicy has completed normally, so the agreed flag is
                // saved and registration has run before the next destination opens; if that call
                // throws, this line is skipped.
                navArgs()
            }
        },
        onDisagreeClick = { exitApp() },
        modifier = modifier,
    )
}

@Composable
fun PrivacyPolicyContent(
    onUserServiceClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onAgreeClick: () -> Unit,
    onDisagreeClick: () -> Unit,
    modifier: Modifier,
) {
    // The outer box fills the screen with the background color and is inset 28dp on each side, so
    // the card is centered with a margin.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = 28.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface, AppTheme.shapes.medium)
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.privacy_policy_title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )
            // A 1dp divider drawn at 20% opacity separates the title from the policy text.
            HorizontalDivider(
                modifier = Modifier.alpha(0.2f),
                thickness = 1.dp,
                color = AppTheme.colors.textSecondary,
            )
            // Policy text is capped at 350dp tall and scrolls past that, so long translations do
            // not push the agree and disagree controls off the card.
            Column(
                modifier = Modifier
                    .heightIn(max = 350.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.privacy_policy_content_1),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                )
                val linkStyle = SpanStyle(
                    color = AppTheme.colors.accent.main,
                    textDecoration = TextDecoration.Underline,
                )
                val context = LocalContext.current
                // The string is built once and rebuilt only when linkStyle differs from the
                // previous value, not on every recomposition.
                val annotatedText = remember(linkStyle) {
                    buildAnnotatedString {
                        val userServiceLink = context.getString(R.string.user_service_link)
                        val privacyPolicyLink = context.getString(R.string.privacy_policy_link)
                        // Both link phrases are formatted into the body string, which is what lets
                        // indexOf locate them below.
                        val content = context.getString(
                            R.string.privacy_policy_content_2,
                            userServiceLink,
                            privacyPolicyLink,
                        )
                        // Each range comes from the first occurrence of its phrase; for example, a
                        // phrase of length 8 found at index 10 gives 10 until 18, which covers
                        // 10..17.
                        val userServiceRange = content.indexOf(userServiceLink) until
                            content.indexOf(userServiceLink) + userServiceLink.length
                        val privacyPolicyRange = content.indexOf(privacyPolicyLink) until
                            content.indexOf(privacyPolicyLink) + privacyPolicyLink.length
                        append(content)
                        // Adding 1 to the inclusive last index gives the exclusive end that
                        // addStyle and addStringAnnotation expect, so 10..17 becomes end 18.
                        val userServiceEnd = userServiceRange.last + 1
                        addStyle(linkStyle, userServiceRange.first, userServiceEnd)
                        val privacyPolicyEnd = privacyPolicyRange.last + 1
                        addStyle(linkStyle, privacyPolicyRange.first, privacyPolicyEnd)
                        // The tag marks the phrase's character span for hit testing. The
                        // annotation value is the whole content string, and the click handler
                        // checks only whether the tag is present.
                        addStringAnnotation(
                            tag = "USER_SERVICE_TAG",
                            annotation = content,
                            start = userServiceRange.first,
                            end = userServiceEnd,
                        )
                        addStringAnnotation(
                            tag = "PRIVACY_TAG",
                            annotation = content,
                            start = privacyPolicyRange.first,
                            end = privacyPolicyEnd,
                        )
                    }
                }
                // onClick receives the tapped character offset, and querying each tag over
                // offset..offset returns annotations whose span covers that character. A tap
                // outside both phrases matches neither tag and does nothing, and both checks
                // always run.
                ClickableText(
                    text = annotatedText,
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                    onClick = { offset ->
                        annotatedText.getStringAnnotations("USER_SERVICE_TAG", offset, offset)
                            .firstOrNull()?.let { onUserServiceClick() }
                        annotatedText.getStringAnnotations("PRIVACY_TAG", offset, offset)
                            .firstOrNull()?.let { onPrivacyPolicyClick() }
                    },
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Agree fills the width and is at least 44dp tall; it only forwards the click, and
                // the saving and navigation happen in the route's handler.
                AppButton(
                    onClick = { onAgreeClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 44.dp)
                        .height(IntrinsicSize.Min),
                    colors = AppButtonDefaults.colors(),
                ) {
                    Text(text = stringResource(R.string.agree))
                }
                // Disagree is a full-width text row without a ripple, at least 22dp tall, so the
                // whole row responds to taps and not only the text.
                Box(
                    modifier = Modifier
                        .noRippleClickable { onDisagreeClick() }
                        .fillMaxWidth()
                        .heightIn(min = 22.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.disagree),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}
