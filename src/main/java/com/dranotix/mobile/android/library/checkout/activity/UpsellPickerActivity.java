/*
 * Quantity picker that lists rows "0 Tickets" up to "max Tickets" and returns the tapped row's
 * position as the selected quantity. It sends the incoming extras back, so the caller's view id
 * comes back along with the new quantity.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranotix.mobile.android.library.checkout.R;

public class UpsellPickerActivity extends AbstractCartActivity implements AdapterView.OnItemClickListener {

	private ListView list;
	private TextView label;
	private ListAdapter adapter;
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_activity_upsell_picker);
        setToolbar(findViewById(R.id.tm_toolbar));
        extras = getIntent().getExtras();
		int max = extras.getInt(TmUpsellOptionsActivity.maxQuantityKey);
		extras.getInt(TmUpsellOptionsActivity.selectedQuantityKey);
		String quantityLabel = extras.getString(TmUpsellOptionsActivity.quantityLabelKey);
		
		list = (ListView) findViewById(R.id.tm_upsellPicker_list);
		label = (TextView) findViewById(R.id.tm_upsellPicker_label);
		
		// max + 1 rows so that both 0 and max can be picked; for example, max 4 gives five rows.
		String[] array = new String[max + 1];
		for (int i = 0; i <= max; i++) array[i] = i + " Tickets";
		adapter = new ArrayAdapter<String>(this, R.layout.cart_cell_upsell_picker, array);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		label.setText(quantityLabel);
	    setTitle(getString(R.string.tm_upsell_quantity));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position equals the quantity because row i holds i; it overwrites the incoming
		// selected quantity in the reused extras.
		extras.putInt(TmUpsellOptionsActivity.selectedQuantityKey, position);
		
		Intent intent = new Intent();
		intent.putExtras(extras);
		setResult(RESULT_OK, intent);
		finish();
	}
	
    @Override
    public void onBackPressed()
    {
        // Marks the result as cancelled, so the caller keeps its current selection.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }
}
