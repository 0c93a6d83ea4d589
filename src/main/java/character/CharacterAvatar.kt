package character

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.model.GameCharacter

/**
 * The character drawn from its layers, back to front: the back item's rear image, body, eyes, clothes,
 * hair, headwear, the hands' items and the back item. A layer without an image (null or 0) is skipped.
 */
@Composable
fun CharacterAvatar(characters: GameCharacter, modifier: Modifier = Modifier) {
    val layers = listOf(
        characters.back.resource?.imageModelBackRes,
        characters.body.imageModelRes,
        characters.eye.imageModelRes,
        characters.bottom.resource.imageModelRes,
        characters.top.resource.imageModelRes,
        characters.hair.imageModelRes,
        characters.head.resource?.imageModelRes,
        characters.leftHand.resource?.imageModelRes,
        characters.rightHand.resource?.imageModelRes,
        characters.back.resource?.imageModelRes,
    )
    Box(modifier) {
        layers.forEach { res ->
            if (res != null && res != 0) {
                Image(painterResource(res), contentDescription = null, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
