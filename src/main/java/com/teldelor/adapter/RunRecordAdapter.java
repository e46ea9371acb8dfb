/*
 * List adapter that shows one row per run record from the database, with distance, duration, cost
 * and an optional heart-rate bar. Besides binding rows, it sets the state of
 * SharedPages.calendarPage: 0 when the list is empty, 1 when it has records, and 2 once a bound
 * row carries heart data. Rows reuse inflated views through ViewHolder and get a fresh click
 * listener on every bind.
 */
package com.teldelor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.db.table.DbModel;
import com.teldelor.R;
import com.teldelor.ui.home.SharedPages;
import com.teldelor.ui.view.HeartPercentView;
import com.teldelor.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RunRecordAdapter extends BaseAdapter {
	
	Context context;
	private  List<DbModel> records;
	
	private DecimalFormat decimalFormat;
	
	public RunRecordAdapter(Context context , List<DbModel> records){
		this.context=context;
		this.records=records;
		// 刷新分页状态
		if (records.size()==0) SharedPages.calendarPage.setState(0);
		else
			SharedPages.calendarPage.setState(1);
		
		decimalFormat = new DecimalFormat("0.00");
	}
	
	public DbModel getRecord(int position) {
		return records.get(position);
	}
	
	/**
	 * Replaces the list reference without copying it, recomputes the empty or non-empty state as
	 * the constructor does, and asks the list view to rebind.
	 */
	public void setRecords(List<DbModel> objects) {
		records = objects;
		// 刷新分页
		if (records.size()==0) SharedPages.calendarPage.setState(0);
		else
			SharedPages.calendarPage.setState(1);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_record_list, parent,false);
			
			holder.distanceView = (TextView)convertView.findViewById(R.id.tv_item_distance);
			holder.durationView = (TextView)convertView.findViewById(R.id.tv_item_duration);
			holder.costView = (TextView)convertView.findViewById(R.id.tv_item_cost);
			holder.dateView = (TextView)convertView.findViewById(R.id.tv_item_0);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_item_10);
			holder.statusView = (TextView)convertView.findViewById(R.id.tv_item_11);
			holder.heartView = (HeartPercentView)convertView.findViewById(R.id.hpv_main_heartbeat);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		try {

			// Distance is divided by 1000 and shown with two decimals, so 12500 shows 12.50. A
			// failure reading any column is printed and leaves whatever text the reused view
			// already had.
			holder.distanceView.setText(decimalFormat
					.format(getRecord(position).getDouble("distance") / 1000.0));

			int useTime = getRecord(position).getInt("usetime");
			holder.durationView.setText(DateUtils.formatDuration(useTime));

			holder.costView.setText(decimalFormat.format(getRecord(position)
					.getDouble("cost")));

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {

		    // The bar is hidden first so a recycled row does not keep another record's bar. It is
		    // shown again only if reading and splitting the heart data succeed.
		    holder.heartView.setVisibility(View.GONE);
		    
		    // 设置心率

            Log.e("YSDebug", "心率：" + getRecord(position).getString("heartdata"));

            String[] heartStr = getRecord(position).getString("heartdata")
                    .split(",");
            
            // An empty stored string splits into one empty entry, so the first entry is checked to
            // tell apart rows without heart data.
            if (heartStr.length > 0 && !heartStr[0].equals("")) {
                SharedPages.calendarPage.setState(2); 
            }

            holder.heartView.setHeartStr(heartStr);
		    holder.heartView.setVisibility(View.VISIBLE);
		    
		} catch (Exception e) {
            e.printStackTrace();
        }
		
		// A new listener on each bind ties the row to its current position, which matters once the
		// view is recycled.
		convertView.setOnClickListener(new RecordClickListener(this, position));		
		
		return convertView;
	}

}
