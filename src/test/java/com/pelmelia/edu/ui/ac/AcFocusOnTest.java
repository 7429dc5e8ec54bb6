/*
 * Checks that the student follows exactly one organisation, that its row shows that organisation's
 * name, and that tapping the row starts the organisation home with the organisation's id as an
 * extra.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.SessionTest;

import org.junit.Test;

/** The organisations I follow; one opens its home page. */
public class AcFocusOnTest extends SessionTest {

    @Test
    public void aFollowedOrganisationOpensItsHome() {
        logIn("13800000001", "abc123");
        AcFocusOn focus = launch(AcFocusOn.class);
        RecyclerView list = focus.findViewById(R.id.focus_on_recycle);
        // An item count of 1 alone isn't enough: the row must also be bound with its name view
        // before it is read.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus_name) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("启明教育", ((TextView) row.itemView.findViewById(R.id.tv_focus_name)).getText().toString());
        row.itemView.performClick();
        Intent home = nextIntent();
        assertEquals(AcAgencyHome.class.getName(), home.getComponent().getClassName());
        // The extra key must keep exactly this capitalisation, mechanism_Id, to match.
        assertEquals("201", home.getStringExtra("mechanism_Id"));
    }
}
