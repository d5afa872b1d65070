/*
 * Renders one contact as a white, bordered card with an icon, the full name, an info line and,
 * optionally, an edit icon at the trailing edge. A tap anywhere on the card passes the contact to
 * onClick. The edit icon is drawn only when onUnselect is non-null, and tapping it calls
 * onUnselect. A ConstraintLayout centers the icons against the two text lines and keeps the name
 * out of the edit icon's space.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R

/**
 * The contact parameter uses the fully qualified model type because this composable has the same
 * simple name, Contact.
 */
@Composable
fun Contact(
    contact: com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact,
    onClick: (contact: com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact) -> Unit,
    onUnselect: (() -> Unit)?,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick(contact)
            },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            1.dp,
            Color(android.graphics.Color.parseColor("#d6d6d6")),
        ),
    ) {
        ConstraintLayout(modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()) {
            // The edit reference is created even when no edit icon is drawn; it is linked to only
            // when onUnselect is non-null.
            val (image, title, info, edit) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.contact),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        // Anchoring the icon from the top of the name to the bottom of the info
                        // line centers it across both text lines.
                        top.linkTo(title.top)
                        bottom.linkTo(info.bottom)
                    }
                    .size(24.dp),
                contentScale = ContentScale.Crop,
            )
            // Any empty part still leaves the joining space, so an empty last name gives a name
            // such as "Ana ".
            val contactName: String = contact.firstName + " " + contact.lastName
            Text(
                text = contactName,
                modifier = Modifier
                    .constrainAs(title) {
                        start.linkTo(image.end, 16.dp)
                        // This uses the same null check as the edit icon below, so the name never
                        // links to an edit reference that was never placed.
                        end.linkTo(if (onUnselect != null) edit.start else parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(info.top)
                        // With fillToConstraints, the width is the space between the anchors, so a
                        // long name stops before the edit icon or the card edge.
                        width = Dimension.fillToConstraints
                    },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = contact.info, modifier = Modifier
                    .constrainAs(info) {
                        start.linkTo(title.start)
                        top.linkTo(title.bottom, 2.dp)
                        bottom.linkTo(parent.bottom)
                    },
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodyMedium
            )
            // The edit icon appears only when an unselect callback is given.
            if (onUnselect != null)
                Image(
                    painter = painterResource(id = R.drawable.edit),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(edit) {
                            // The 8dp margin keeps a gap between the name's end and the edit icon.
                            start.linkTo(title.end, 8.dp)
                            end.linkTo(parent.end)
                            top.linkTo(title.top)
                            bottom.linkTo(info.bottom)
                        }
                        .size(20.dp)
                        .clickable(onClick = { onUnselect.invoke() }),
                    contentScale = ContentScale.Crop,
                )
        }
    }
}
