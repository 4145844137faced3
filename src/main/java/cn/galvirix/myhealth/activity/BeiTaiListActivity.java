/*
 * Shows a grid of eleven measurement categories, each an icon plus a label, and opens a separate
 * history screen when a cell is tapped. The inner adapter builds cells from two parallel arrays,
 * and onItemClick picks the activity from the tapped position in that same index order. The arrays
 * and the switch must therefore stay aligned whenever a category is added, removed or moved.
 */
package cn.galvirix.myhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.ui.CommonTitleView;

public class BeiTaiListActivity extends BaseActivity implements OnItemClickListener {
	private GridView gv_beitai;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beitailist);
		initview();
	}

	private void initview() {	
		CommonTitleView title_view=(CommonTitleView)findViewById(R.id.title_view);

		title_view.setTitleStr("倍泰历史记录");

		gv_beitai = (GridView)findViewById(R.id.gv_beitai);
		gv_beitai.setAdapter(new MyBeiTaiAdapter());
		gv_beitai.setOnItemClickListener(this);
	}

	/**
	 * Only the position is used because the adapter supplies no item objects or ids. Positions 0
	 * through 10 each start one activity, and any other position falls to the default and does
	 * nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			startActivity(new Intent(this, RTCFActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, XYActivity.class));
			break;
		case 2:
			startActivity(new Intent(this, XYSActivity.class));
			break;
		case 3:
			startActivity(new Intent(this, XTActivity.class));
			break;
		case 4:
			startActivity(new Intent(this, XNSActivity.class));
			break;
		case 5:
			startActivity(new Intent(this, DGCActivity.class));
			break;
		case 6:
			startActivity(new Intent(this, TZActivity.class));
			break;
		case 7:
			startActivity(new Intent(this, JBQActivity.class));
			break;
		case 8:
			startActivity(new Intent(this, TWActivity.class));
			break;
		case 9:
			startActivity(new Intent(this, NYActivity.class));
			break;
		case 10:
			startActivity(new Intent(this, TJActivity.class));
			break;
		default:
			break;	
		}
	}
	
	
	
	
	/**
	 * imgs and names are read at the same index, so both arrays must have equal length. getCount
	 * uses imgs, so a shorter names array would throw when the last cells are drawn.
	 */
	private class MyBeiTaiAdapter extends BaseAdapter{

		private int [] imgs = {
				R.drawable.bt_rtcf,R.drawable.bt_xybhd,R.drawable.bt_xy,
				R.drawable.bt_xt,R.drawable.bt_xns,R.drawable.bt_dgc,
				R.drawable.bt_tz,R.drawable.bt_jbq,R.drawable.bt_tw,
				R.drawable.bt_ny,R.drawable.bt_tj
		};
		private String [] names = {"人体成分","血氧","血压","血糖","血尿酸","胆固醇","体重","计步器","体温","尿液","体检"};
		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh cell is inflated on every call and convertView is ignored, so cells are
			// never reused while scrolling.
			View view = LayoutInflater.from(BeiTaiListActivity.this).inflate(R.layout.gv_beitai_items,null);
			ImageView iv_beitai_image = (ImageView)view.findViewById(R.id.iv_beitai_image);
			TextView tv_beitai_name = (TextView)view.findViewById(R.id.tv_beitai_name);
			iv_beitai_image.setImageResource(imgs[position]);
			tv_beitai_name.setText(names[position]);
			return view;
		}
		
	}
}
