/*
 * Draws the death screen as a full-screen column. The column holds a title, a die image above a
 * health row, a flexible spacer, a revival card and a start-over text button. Only mainRoleId and
 * the two click callbacks change the output. The title, the die settings and the health text are
 * fixed. mainRoleId both sets whether the card is selected and is passed on to RevivalCardContent.
 */
package studio.galvelio.melsaro.ui.main.death

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widget.PixelDieImage
import app.ui5.clickable
import app.ui5.themedBackground
import app.ui.components.RevivalCard
import app.ui.components.RevivalCardDefaults
import studio.galvelio.melsaro.R
import app.theme.DefaultTextStyles
import app.theme.ThemeAccess

@Composable
internal fun DeathContent(
   mainRoleId: Int,
   onRevivalCardClick: () -> Unit,
   onStartOverClick: () -> Unit,
   modifier: Modifier,
) {
   // themedBackground comes before systemBarsPadding, so whatever it draws covers the area under
   // the system bars while the children are inset from them.
   Column(
      modifier = modifier
         .clipToBounds()
         .fillMaxSize()
         .themedBackground()
         .systemBarsPadding(),
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      Text(
         text = stringResource(id = R.string.character_death),
         modifier = Modifier.padding(top = 40.dp),
         color = ThemeAccess.color.onPixelBgColor,
         style = ThemeAccess.textStyle.largeTitle
      )
      // This 180 dp wide column is narrower than the screen and is centered by the outer column's
      // horizontal alignment.
      Column(
         modifier = Modifier.width(180.dp),
         verticalArrangement = Arrangement.spacedBy(20.dp),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         // size(160.dp) comes before padding(top = 18.dp), so the image keeps a 160 dp box and its
         // content gets 142 dp of height. The trailing lambda maps a face index to a drawable.
         PixelDieImage(
            roundNumber = 16,
            initialRoundNumber = 100,
            modifier = Modifier
               .size(160.dp)
               .padding(top = 18.dp),
            null
         ) { index ->
            // 按骰子面的下标取对应的图片
            when (index) {
               // Index n gives role_die_(n+1); for example, index 3 gives role_die_4.
               0 -> R.drawable.role_die_1
               1 -> R.drawable.role_die_2
               2 -> R.drawable.role_die_3
               3 -> R.drawable.role_die_4
               4 -> R.drawable.role_die_5
               5 -> R.drawable.role_die_6
               6 -> R.drawable.role_die_7
               7 -> R.drawable.role_die_8
               8 -> R.drawable.role_die_9
               9 -> R.drawable.role_die_10
               10 -> R.drawable.role_die_11
               11 -> R.drawable.role_die_12
               12 -> R.drawable.role_die_13
               13 -> R.drawable.role_die_14
               // Only index 14 reaches role_die_15. Any index outside 0..14, such as 15 or -1,
               // falls to the else branch and shows role_die_16.
               14 -> R.drawable.role_die_15
               else -> R.drawable.role_die_16
            }
         }
         Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
         ) {
            // The localized health name is the icon's content description, so accessibility
            // services read the icon by that text.
            Image(
               painter = painterResource(id = R.drawable.health),
               contentDescription = stringResource(id = R.string.health_name),
               modifier = Modifier.size(36.dp)
            )
            // The shown count is always the literal "x 0" and reads no parameter.
            Text(
               text = "x 0",
               color = ThemeAccess.color.onPixelBgColor,
               style = DefaultTextStyles.largeTitle.copy(fontSize = 22.sp)
            )
         }
      }
      // This is the column's only weighted child, so it takes all leftover height and pushes the
      // revival card and start-over button to the bottom.
      Spacer(modifier = Modifier.weight(1f))
      // selected is true only when mainRoleId is above 0; for example, 2 gives true and 0 gives
      // false. onRevivalCardClick is passed whatever the count is.
      RevivalCard(
         onClick = onRevivalCardClick,
         modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .height(54.dp),
         selected = mainRoleId > 0,
         colors = RevivalCardDefaults.colors().copy(variant = 2),
         true
      ) {
         // Receives the same count that decides selected.
         RevivalCardContent(mainRoleId)
      }
      // The clickable modifier comes after the vertical padding and before the size modifiers. Its
      // area is therefore the full-width 52 dp box, without the 12 dp gap above or the 24 dp gap
      // below. The last padding only insets the centered text.
      Box(
         modifier = Modifier
            .padding(top = 12.dp, bottom = 24.dp)
            .clickable { onStartOverClick() }
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 24.dp),
         contentAlignment = Alignment.Center
      ) {
         Text(
            stringResource(id = R.string.start_over),
            color = ThemeAccess.color.onPixelBgColor,
            style = ThemeAccess.textStyle.content
         )
      }
   }
}
