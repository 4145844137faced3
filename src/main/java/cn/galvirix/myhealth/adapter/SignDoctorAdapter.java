/*
 * Lists doctors from SignDoctorListEntity objects in a ListView. setMlist supplies the list, and
 * getView fills a doctorsign row with each doctor's name and round photo. The row's consult button
 * opens ChatActivity for that doctor. One Context both inflates the rows and starts the chat, so
 * it has to be able to start activities. The list is read again at tap time, so a click sees
 * whatever list setMlist last stored.
 */
package cn.galvirix.myhealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.activity.ChatActivity;
import cn.galvirix.myhealth.entities.SignDoctorListEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SignDoctorAdapter extends BaseAdapter {
    private  Context context;

    /**
     * Starts empty, so getCount returns 0 and no rows are drawn until setMlist supplies data.
     */
    private List<SignDoctorListEntity> mlist =new ArrayList<>();
    public  SignDoctorAdapter(Context context){
        this.context=context;
    }
    /**
     * Keeps the caller's list itself, not a copy, and does not redraw; rows change only after the
     * owner calls notifyDataSetChanged.
     */
    public void setMlist(List<SignDoctorListEntity> mlist) {
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
          // Inflating against the parent with attachToRoot false gives the row the parent's layout
          // params but leaves it to the ListView to add the row.
          convertView=  LayoutInflater.from(context).inflate(R.layout.doctorsign, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.iv_doctor_image= (ImageView) convertView.findViewById(R.id.iv_doctor_image);
            viewHolder.tv_doctor_name= (TextView) convertView.findViewById(R.id.tv_doctor_name);
            viewHolder.tv_sign_start_time= (TextView) convertView.findViewById(R.id.tv_sign_start_time);
            viewHolder.tv_sign_end_time= (TextView) convertView.findViewById(R.id.tv_sign_end_time);
            viewHolder.bt_consult= (Button) convertView.findViewById(R.id.bt_consult);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_doctor_name.setText(mlist.get(position).getID_NAME());
        // When the URL is null the image view is cleared, so a recycled row doesn't show
        // the photo of an earlier doctor.
        if (mlist.get(position).getUSER_IMAGE_URL()!=null){
            // The circular option makes xUtils crop the photo to a circle as it loads it into the
            // recycled image view.
            ImageOptions imageOptions=new ImageOptions.Builder()
                    .setCircular(true)
                    .build();
            x.image().bind(viewHolder.iv_doctor_image, mlist.get(position).getUSER_IMAGE_URL(),imageOptions);
        }else {
            viewHolder.iv_doctor_image.setImageDrawable(null);
        }


        //咨询医生
        viewHolder.bt_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built per tap from the row's final position, so a reused row opens
                // a chat with the doctor it now shows. userId carries that doctor's login phone
                // number and userName the name on the row.
                Intent intent = new Intent(context,ChatActivity.class);
                intent.putExtra("userId",mlist.get(position).getUSER_LOGIN_PHONE_NO());
                intent.putExtra("userName",mlist.get(position).getID_NAME());
                Log.e("医生userId",mlist.get(position).getUSER_LOGIN_PHONE_NO());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    class ViewHolder{
        ImageView iv_doctor_image;
        TextView tv_doctor_name;
        TextView tv_sign_start_time;
        TextView  tv_sign_end_time;
        Button bt_consult;

    }
}
