/*
 * Click handler for one run-record row. It opens HeartDetailActivity with the row's "id" column as
 * the "rundata_id" extra, which is the key that activity reads to load the run.
 */
package com.teldelor.adapter;

import android.content.Intent;
import android.view.View;

import com.teldelor.activity.HeartDetailActivity;

class RecordClickListener implements View.OnClickListener{

    final RunRecordAdapter adapter;
    
	private final int position;
	
	 RecordClickListener(RunRecordAdapter adapter,int position){
	    this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {

	        Intent it = new Intent(adapter.context, HeartDetailActivity.class);
	        it.putExtra("rundata_id", adapter.getRecord(position).getInt("id"));
	        adapter.context.startActivity(it);

	}
	
}
