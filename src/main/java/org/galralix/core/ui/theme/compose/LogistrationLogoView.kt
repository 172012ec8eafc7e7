/*
 * Draws the sign-in header logo: a remote branded image loaded with Coil when LmsBranding has a
 * URL, otherwise the bundled drawable, with both branches sharing one modifier so size and spacing
 * stay the same.
 */
package org.galralix.core.ui.theme.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import org.galralix.core.R
import org.galralix.core.ui.theme.LmsBranding
import org.galralix.core.ui.theme.GalraLixTheme

/** Sign-in / logistration header logo. */
@Composable
fun LogistrationLogoView() {
    // This is a plain field and not Compose state, so a later LmsBranding.apply appears only when
    // something else recomposes this view.
    val logoUrl = LmsBranding.logoUrl
    // After the fixed size, wrapContentWidth lets the image measure narrower and centers it within
    // that slot.
    val logoModifier = Modifier
        .padding(top = 64.dp, bottom = 20.dp)
        .size(
            width = dimensionResource(R.dimen.core_login_logo_width),
            height = dimensionResource(R.dimen.core_login_logo_height),
        )
        .wrapContentWidth()

    if (logoUrl != null) {
        // The bundled logo is both placeholder and error image, so a slow or failing load still
        // shows a logo.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(logoUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = logoModifier,
            placeholder = painterResource(R.drawable.core_ic_logo),
            error = painterResource(R.drawable.core_ic_logo),
            contentScale = ContentScale.Fit,
        )
    } else {
        Image(
            painter = painterResource(R.drawable.core_ic_logo),
            contentDescription = null,
            modifier = logoModifier,
        )
    }
}

@Preview
@Composable
fun LogistrationLogoViewPreview() {
    // The preview wraps the logo in the app theme.
    GalraLixTheme {
        LogistrationLogoView()
    }
}
