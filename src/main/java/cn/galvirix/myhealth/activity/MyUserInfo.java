/*
 * Shows and edits the signed-in user's profile: account, avatar, name, ID card number, birthday,
 * sex and phone. The data comes from a User_Info_Bean passed in the launching intent, or, when
 * none is passed, from a POST that looks the user up by the party id stored in DBDao. Tapping the
 * edit link swaps the read-only TextViews for inputs. Their watchers and focus listener keep the
 * hints, birthday and sex in step with the typed ID number, and the save button posts the form and
 * finishes with result 1001 on success. The avatar path runs from a popup through the camera or
 * gallery into onActivityResult, then saveBitmap writes a JPEG to external storage and
 * saveUserImage uploads it.
 */
package cn.galvirix.myhealth.activity;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvirix.myhealth.R;
import cn.galvirix.myhealth.db.DBDao;
import cn.galvirix.myhealth.entities.User_Info_Bean;
import cn.galvirix.myhealth.ui.CommonTitleView;
import cn.galvirix.myhealth.utils.ImageUtil;
import cn.galvirix.myhealth.utils.MyDataPickerDialog;
import cn.galvirix.myhealth.utils.NetworkUtil;
import cn.galvirix.myhealth.utils.SelectPicPopupWindow;
import cn.galvirix.myhealth.utils.ToastUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 个人信息界面
 */
public class MyUserInfo extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        View.OnFocusChangeListener {

    /**
     * Display views for read mode, plus the hint labels that show under each input while its text
     * is empty or fails the check in its TextWatcher.
     */
    private TextView tv_user_accoutns, tv_user_name, tv_user_identity_card, tv_user_birthday, tv_user_sex,
            tv_user_phone_number, tv_change_user_info, tv_import_name_hints, tv_import_identity_card_hints,
            tv_import_phone_number_hints;
    private ImageView iv_user_image;
    /**
     * Becomes true once the edit link is tapped and is not reset in this class; onCheckedChanged
     * ignores radio changes while it is false.
     */
    private boolean isEditing = false;
    /**
     * The sex sent on save starts as "男". It changes only through onCheckedChanged during editing,
     * and save_User_Info maps it to a gender code.
     */
    private String sex = "男";
    private RadioGroup rg_sex;
    private RadioButton rb_male, rb_female;
    private EditText et_import_name, et_import_identity_card, et_import_phone_number;
    private Button bt_save_user_info;
    /**
     * Recreated on each avatar tap; itemsOnClick dismisses it before acting on the chosen item.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Stays null unless the caller put a "user_info_bean" extra; initview uses this to choose
     * between showing the bean and fetching from the server.
     */
    private User_Info_Bean user_info_bean = null;

    /**
     * The intent extra must be read before initview runs, since initview branches on whether it is
     * present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_info);
        // 取出传入的用户信息
        user_info_bean = (User_Info_Bean) getIntent().getSerializableExtra("user_info_bean");
        initview();
    }

    // 实例化控件
    private void initview() {
        CommonTitleView tv = (CommonTitleView) findViewById(R.id.title_view);
        tv.setTitleStr("个人信息");
        // 实例化头像控件
        iv_user_image = (ImageView) findViewById(R.id.iv_user_image);
        // 账号
        tv_user_accoutns = (TextView) findViewById(R.id.tv_user_accoutns);
        // 姓名
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        // 身份证
        tv_user_identity_card = (TextView) findViewById(R.id.tv_user_identity_card);
        // 生日
        tv_user_birthday = (TextView) findViewById(R.id.tv_user_birthday);
        // 性别
        tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
        // 手机号码
        tv_user_phone_number = (TextView) findViewById(R.id.tv_user_phone_number);
        // 修改控件
        tv_change_user_info = (TextView) findViewById(R.id.tv_change_user_info);
        // 输入姓名控件
        et_import_name = (EditText) findViewById(R.id.et_import_name);
        // 输入身份证控件
        et_import_identity_card = (EditText) findViewById(R.id.et_import_identity_card);
        // 输入性别radioGroup
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        // 男控件
        rb_male = (RadioButton) findViewById(R.id.rb_male);
        // 女控件
        rb_female = (RadioButton) findViewById(R.id.rb_female);
        // 输入手机号码控件
        et_import_phone_number = (EditText) findViewById(R.id.et_import_phone_number);
        // 输入姓名提示控件
        tv_import_name_hints = (TextView) findViewById(R.id.tv_import_name_hints);
        // 输入身份证提示控件
        tv_import_identity_card_hints = (TextView) findViewById(R.id.tv_import_identity_card_hints);
        // 输入手机号码提示控件
        tv_import_phone_number_hints = (TextView) findViewById(R.id.tv_import_phone_number_hints);
        // 保存个人信息控件
        bt_save_user_info = (Button) findViewById(R.id.bt_save_user_info);
        // 修改个人信息点击事件
        tv_change_user_info.setOnClickListener(new View.OnClickListener() {
            // Switches to edit mode: hides each display view, copies its trimmed text into the
            // matching input and shows the save button. The birthday TextView stays visible
            // because it is edited through the date picker or filled from the ID number.
            @Override
            public void onClick(View arg0) {
                // 隐藏修改的控件
                tv_change_user_info.setVisibility(View.INVISIBLE);
                // 修改状态
                isEditing = true;
                // 名字
                tv_user_name.setVisibility(View.GONE);
                // 先隐藏展示控件
                tv_user_identity_card.setVisibility(View.GONE);
                // 性别
                tv_user_sex.setVisibility(View.GONE);
                // 手机号
                tv_user_phone_number.setVisibility(View.GONE);
                // 展示输入姓名的 edittext
                et_import_name.setVisibility(View.VISIBLE);
                // 展示输入姓名的原文
                et_import_name.setText(tv_user_name.getText().toString().trim());
                // 展示输入身份证的edittext
                et_import_identity_card.setVisibility(View.VISIBLE);
                // 展示输入身份证的原文
                et_import_identity_card.setText(tv_user_identity_card.getText().toString().trim());
                // 展示选择性别的radiogroup
                rg_sex.setVisibility(View.VISIBLE);
                // 选中当前的性别
                if (tv_user_sex.getText().toString().equals("女")) {
                    // isEditing is already true here, so checking a radio button fires
                    // onCheckedChanged and seeds sex from the displayed value. Any text other than
                    // "女", including empty text, falls through to male.
                    rb_female.setChecked(true);
                } else {
                    rb_male.setChecked(true);
                }
                // 展示输入手机号码的edit
                et_import_phone_number.setVisibility(View.VISIBLE);
                // 展示输入手机号码的原文
                et_import_phone_number.setText(tv_user_phone_number.getText().toString().trim());
                // 展示保存按钮
                bt_save_user_info.setVisibility(View.VISIBLE);
            }
        });
        // 头像监听
        iv_user_image.setOnClickListener(this);
        // 性别的单选监听
        rg_sex.setOnCheckedChangeListener(this);
        // 生日的点击事件
        tv_user_birthday.setOnClickListener(this);
        // 给身份证输入控件设置焦点监听
        et_import_identity_card.setOnFocusChangeListener(this);
        // 给保存按钮设置监听
        bt_save_user_info.setOnClickListener(this);
        // 给输入姓名控件设置监听
        et_import_name.addTextChangedListener(new User_Name_Hints());
        // 给输入身份证设置监听
        et_import_identity_card.addTextChangedListener(new User_Identity_Card_Hints());
        // 给输入手机号码设置监听
        et_import_phone_number.addTextChangedListener(new User_Phone_Number_Hints());
        // 判断用户信息有没有
        if (user_info_bean != null) {
            // 拿到账号
            tv_user_accoutns.setText(user_info_bean.getUSER_LOGIN_PHONE_NO());
            // 加载圆形图片。
            ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true).build();
            // The avatar is loaded with circular cropping, and the URL comes straight from the
            // passed bean.
            x.image().bind(iv_user_image, user_info_bean.getUSER_IMAGE_URL(), imageOptions);
            // 拿到姓名
            tv_user_name.setText(user_info_bean.getID_NAME());
            // 拿到身份证号
            tv_user_identity_card.setText(user_info_bean.getID_NO());
            // 拿到生日
            String idNo = user_info_bean.getID_NO();
            // 15位身份证补上年份的"19"再解析
            if (idNo.length() == 15) {
                // A 15-digit number has a two-digit year, so "19" is inserted after the six-digit
                // prefix to give 17 characters that share offsets with the 18-digit form. For
                // example, "123456850307123" becomes "12345619850307123".
                idNo = idNo.substring(0, 6) + "19" + idNo.substring(6);
            }
            // The birthday is taken from offsets 6 to 14 as yyyy-MM-dd; for "12345619850307123"
            // this gives "1985-03-07".
            tv_user_birthday.setText(
                    idNo.substring(6, 10) + "-" + idNo.substring(10, 12)
                            + "-" + idNo.substring(12, 14));
            // 身份证第17位的奇偶决定性别
            int num = Integer.valueOf(idNo.substring(16, 17));
            // Index 16 is the 17th digit of an 18-digit number, or the last digit of a padded
            // 15-digit one. In "12345619850307123" it is 3, which is odd, so "男" is shown; an even
            // digit shows "女".
            if ((num % 2) == 0) {
                tv_user_sex.setText("女");
            } else {
                tv_user_sex.setText("男");
            }
            // 拿到手机号码
            tv_user_phone_number.setText(user_info_bean.getPHONE_NO());
        } else {
            // 判断网络的状态
            if (NetworkUtil.isNetworkConnected(this)) {
                // 判断登录状态
                if (DBDao.getInstance(MyUserInfo.this).queryUser() == null) {
                    // With a network but no stored user, only a toast is shown and the display
                    // views stay empty.
                    ToastUtils.showToast(MyUserInfo.this, "请先登录!");
                } else {
                    // 获取用户的信息
                    getMyInfo();
                }
            } else {
                ToastUtils.showToast(MyUserInfo.this, "请联接网络");
            }
        }
    }

    /**
     * Fetches the profile by the stored party id and fills the same display views as the intent
     * branch of initview. It is called only after queryUser() has been found non-null. The
     * progress dialog shown here is dismissed in onError and onSuccess; onCancelled and onFinished
     * leave it alone.
     */
    private void getMyInfo() {
        // 获取用户信息的入参。
        getProgressDialog().show();
        RequestParams params = new RequestParams(
                "http://203.0.113.10:80/trans/User/selectUserByPartyId");
        // The party id of the locally stored user decides whose profile the server returns.
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("用户信息入参", params.toString());
        // 获取返回值
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                getProgressDialog().dismiss();
                // Request failures end here, after the dialog is closed, with only a toast.
                ToastUtils.showToast(MyUserInfo.this, "获取个人信息失败!");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(JSONObject result) {
                getProgressDialog().dismiss();
                Log.e("用户信息返回", result.toString());
                try {
                    // Only the first code fills the views; the second shows a "no information"
                    // toast, and any other code has no effect beyond the log line.
                    if (result.getString("result").equals("200000001000")) {
                        // 获取user对象
                        Gson gson = new Gson();
                        // The nested "user" object is turned back into a string so Gson can map it
                        // onto User_Info_Bean.
                        User_Info_Bean userInfoBean = gson.fromJson(result.getJSONObject("user").toString(), User_Info_Bean.class);
                        // 获取账号
                        tv_user_accoutns.setText(userInfoBean.getUSER_LOGIN_PHONE_NO());
                        // 获取头像的路径
                        if (userInfoBean.getUSER_IMAGE_URL() != null) {
                            // 创建Options的构造器，调用其他设置，最后build()
                            ImageOptions imageOptions = new ImageOptions.Builder()
                                    // 设置是否圆形图片
                                    .setCircular(true).build();
                            // Unlike the intent branch, a null image URL here skips binding and
                            // keeps the current avatar.
                            x.image().bind(iv_user_image, userInfoBean.getUSER_IMAGE_URL(), imageOptions);
                        }
                        // 获取姓名
                        tv_user_name.setText(userInfoBean.getID_NAME());
                        // 获取身份证号
                        tv_user_identity_card.setText(userInfoBean.getID_NO());
                        // 获取生日
                        String idNo = userInfoBean.getID_NO();
                        // 15位身份证补上年份的"19"再解析
                        if (idNo.length() == 15) {
                            // Uses the same "19" padding as initview, so 15- and 18-digit numbers
                            // share the substring offsets below.
                            idNo = idNo.substring(0, 6) + "19" + idNo.substring(6);
                        }
                        tv_user_birthday.setText(
                                idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-"
                                        + idNo.substring(12, 14));
                        // 身份证第17位的奇偶决定性别
                        int num = Integer.valueOf(idNo.substring(16, 17));
                        if ((num % 2) == 0) {
                            tv_user_sex.setText("女");
                        } else {
                            tv_user_sex.setText("男");
                        }
                        // 获取手机号码
                        tv_user_phone_number.setText(userInfoBean.getPHONE_NO());
                    } else if (result.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(MyUserInfo.this, "暂无信息!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A single handler serves the avatar, birthday and save views registered in initview; the
        // edit link has its own anonymous listener.
        switch (v.getId()) {
            // 头像控件
            case R.id.iv_user_image:
                // itemsOnClick is passed so the popup's take-photo and pick-photo buttons call
                // back into this activity.
                menuWindow = new SelectPicPopupWindow(MyUserInfo.this, itemsOnClick);
                // 显示窗口
                menuWindow
                        .showAtLocation((View) MyUserInfo.this.findViewById(R.id.title_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            // 生日控件
            case R.id.tv_user_birthday:
                // The chosen date overwrites the birthday text that save_User_Info later sends.
                MyDataPickerDialog.createdDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The isShown() check lets only a callback from a visible picker update
                        // the text.
                        if (view.isShown()) {
                            // monthOfYear is zero-based, hence the +1. Values are not zero-padded,
                            // so year 1990, month index 2 and day 2 give "1990-3-2".
                            tv_user_birthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }
                }).show();
                break;
            // 保存用户信息
            case R.id.bt_save_user_info:
                // 判断姓名
                if (TextUtils.isEmpty(et_import_name.getText().toString().trim())) {
                    ToastUtils.showToast(MyUserInfo.this, "请输入姓名!");
                } else if (!et_import_identity_card.getText().toString().trim()
                        .matches("^(\\d{14}|\\d{17})(\\d|[xX])$")) {
                    ToastUtils.showToast(MyUserInfo.this, "请输入正确的身份证号码!");
                } else if (TextUtils.isEmpty(et_import_phone_number.getText().toString().trim())) {
                    ToastUtils.showToast(MyUserInfo.this, "请输入绑定手机号!");
                } else {
                    save_User_Info();
                }
                break;
        }
    }

    /**
     * 选择性别的监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 判断状态
        if (isEditing) {
            // Compares against the buttons' ids, so a checkedId of -1 matches neither branch and
            // leaves sex as it was.
            if (checkedId == rb_male.getId()) {
                sex = "男";
            } else if (checkedId == rb_female.getId()) {
                sex = "女";
            }
        }
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed on every click. Request code 1 (camera) or 2 (gallery) then tells
        // onActivityResult which branch handles the returned intent.
        public void onClick(View v) {
            // 取消弹出框
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    // 调用系统相机拍照
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 1 is matched by the camera branch of onActivityResult.
                    startActivityForResult(i, 1);
                    break;
                case R.id.btn_pick_photo:
                    // 照片的封装对象
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // 筛选器，选择所有图片
                    intent.setType("image/*");
                    // Request code 2 is matched by the gallery branch of onActivityResult.
                    startActivityForResult(intent, 2);
                    break;
            }
        }
    };

    /**
     * 回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read; a null data intent is what skips each branch.
        Uri mImageCaptureUri;
        switch (requestCode) {
            // 调用系统相机返回
            case 1:
                // The camera may return a content Uri in getData(), or only a bitmap under the
                // "data" extra. Both paths end in the same scale, compress and saveBitmap steps.
                if (data != null) {
                    // 获取拍照后未压缩的原图片路径
                    mImageCaptureUri = data.getData();
                    if (mImageCaptureUri != null) {
                        try {
                            // 这个方法是根据Uri获取Bitmap图片的静态方法
                            Bitmap image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageCaptureUri);
                            if (image != null) {
                                // 缩放图片
                                Bitmap newbmp = ThumbnailUtils.extractThumbnail(image, 500, 500);
                                // 压缩图片
                                Bitmap bitmap = ImageUtil.compressImage(newbmp);
                                // 网络状态是否连接
                                if (NetworkUtil.isNetworkConnected(this)) {
                                    // 保存图片到本地以及服务器
                                    saveBitmap(iv_user_image, bitmap);
                                } else {
                                    ToastUtils.showToast(MyUserInfo.this, "头像保存失败,请连接网络!");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 获取返回的缩略图bitmap
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // Fallback used when no Uri came back: the small bitmap carried in the
                            // extras.
                            Bitmap image = extras.getParcelable("data");
                            if (image != null) {
                                // 缩放图片
                                Bitmap newbmp = ThumbnailUtils.extractThumbnail(image, 500, 500);
                                // 压缩图片
                                Bitmap bitmap = ImageUtil.compressImage(newbmp);
                                // 网络状态是否连接
                                if (NetworkUtil.isNetworkConnected(this)) {
                                    // 保存图片到本地以及服务器
                                    saveBitmap(iv_user_image, bitmap);
                                } else {
                                    ToastUtils.showToast(MyUserInfo.this, "头像保存失败,请连接网络!");
                                }
                            }
                        }
                    }
                }
                break;
            // 调用系统相册返回
            case 2:
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e("相册", uri.toString());
                    ContentResolver cr = this.getContentResolver();
                    try {
                        // The content resolver stream is decoded directly. Any exception while
                        // decoding, scaling or saving lands in the catch and only prints a stack
                        // trace.
                        Bitmap newbmp = BitmapFactory.decodeStream(cr.openInputStream(uri));
                        // 缩放图片
                        Bitmap bmp = ThumbnailUtils.extractThumbnail(newbmp, 500, 500);
                        // 压缩图片
                        Bitmap bitmap = ImageUtil.compressImage(bmp);
                        // 网络状态是否连接
                        if (NetworkUtil.isNetworkConnected(this)) {
                            // 保存图片到本地以及服务器
                            saveBitmap(iv_user_image, bitmap);
                        } else {
                            ToastUtils.showToast(MyUserInfo.this, "头像保存失败,请连接网络!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * 上传头像文件到服务器
     *
     * @param file 头像文件
     */
    public void saveUserImage(File file) {
        // Uploads the avatar as multipart with the stored party id; it is called only from
        // saveBitmap after the file has been rewritten. Success and error are reported by toast
        // only, and the response body is logged but not inspected.
        RequestParams params = new RequestParams(
                "http://203.0.113.10:80/trans/User/updateUserUrl");
        // 用户的partyId
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        // 上传文件
        params.addBodyParameter("USER_IMAGE", file);
        // Multipart mode makes the File go out as a file part alongside the PARTY_ID field.
        params.setMultipart(true);
        Log.e("用户图片入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                ToastUtils.showToast(MyUserInfo.this, "头像保存失败!");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(JSONObject result) {
                Log.e("用户图片返回", result.toString());
                ToastUtils.showToast(MyUserInfo.this, "头像保存成功!");

            }
        });
    }

    /**
     * Writes photo to a JPEG on external storage, rotates it by the degree read from that file,
     * then shows it in imageView and uploads it. Needs mounted external storage and a stored user
     * from DBDao.
     */
    public void saveBitmap(ImageView imageView, Bitmap photo) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // The file is named after the stored account plus ".jpg", so each account keeps
                // one avatar file that is replaced on every save.
                File file = new File(Environment.getExternalStorageDirectory() + "/"
                        + DBDao.getInstance(MyUserInfo.this).queryUser().getUser_accounts() + ".jpg");
                // 图片如果存在则清除
                if (file.exists()) {
                    // Removing any old file and then calling createNewFile starts each save from
                    // an empty file.
                    file.delete();
                }
                file.createNewFile();
                Log.e("file", file.toString());
                FileOutputStream fos = new FileOutputStream(file);
                // Full-quality JPEG. This first copy must exist before getBitmapDegree, which
                // reads the degree from the file path.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // 获取图片的角度
                int degree = ImageUtil.getBitmapDegree(file.getAbsolutePath());
                Log.e("degree", degree + "");
                // The bitmap is rotated by that degree and the file rewritten, so the uploaded
                // copy matches what imageView shows.
                photo = ImageUtil.rotateBitmapByDegree(photo, degree);
                // 删除原图
                file.delete();
                file.createNewFile();
                // 重新输出旋转后的图片
                FileOutputStream rotatedFos = new FileOutputStream(file);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, rotatedFos);
                // 关闭输出流
                fos.flush();
                rotatedFos.flush();
                fos.close();
                rotatedFos.close();
                // 将Bitmap显示图片
                imageView.setImageBitmap(photo);
                // 上传图片到服务器。
                saveUserImage(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Nothing is shown or uploaded when external storage is not mounted.
            ToastUtils.showToast(MyUserInfo.this, "保存头像失败,sd卡不存在!");
        }
    }

    /**
     * 身份证号码的焦点改变的监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 输入身份证控件失去焦点时解析身份证
        if (!et_import_identity_card.hasFocus()) {
            // Registered only on the ID input, so this runs when that field gains or loses focus,
            // and the hasFocus check limits the work to losing it. A valid number fills the
            // birthday text and checks the matching sex button, which also updates sex through
            // onCheckedChanged while editing.
            if (et_import_identity_card.getText().toString().trim()
                    .matches("^(\\d{14}|\\d{17})(\\d|[xX])$")) {
                // 当前的身份证
                String iDCardNo = et_import_identity_card.getText().toString().trim();
                // 15位身份证补上年份的"19"再解析
                if (iDCardNo.length() == 15) {
                    // Same padding as elsewhere: "123456850307123" yields birthday "1985-03-07",
                    // and its index-16 digit 3 checks male.
                    iDCardNo = iDCardNo.substring(0, 6) + "19" + iDCardNo.substring(6);
                }
                // 截取生日
                String year = iDCardNo.substring(6, 10);
                String yue = iDCardNo.substring(10, 12);
                String day = iDCardNo.substring(12, 14);
                int num = Integer.valueOf(iDCardNo.substring(16, 17));
                if ((num % 2) == 0) {
                    rb_female.setChecked(true);
                } else {
                    rb_male.setChecked(true);
                }
                // Overrides any date picked earlier, so the saved BIRTHDAY follows whichever of
                // the picker or the ID field was changed last.
                tv_user_birthday.setText(year + "-" + yue + "-" + day);
            } else {
                // The toast appears each time the field loses focus with an invalid value, an
                // empty one included.
                ToastUtils.showToast(MyUserInfo.this, "请输入正确的身份证!");
            }
        }
    }

    /**
     * 保存用户信息
     */
    private void save_User_Info() {
        // 保存用户信息的入参
        getProgressDialog().show();
        // Posts the edited profile; onClick calls it only after the name, ID and phone checks
        // pass. The first three body fields are constants sent on every save.
        RequestParams params = new RequestParams(
                "http://203.0.113.10:80/trans/User/saveOrUpdateUser");
        params.addBodyParameter("SYSTEM_ID", "100100000012");
        params.addBodyParameter("QUALIFICATION_TYPE_CODE", "1014");
        params.addBodyParameter("PARTY_TYPE_CODE", "100200000001");
        params.addBodyParameter("ID_NO", et_import_identity_card.getText().toString().trim());
        params.addBodyParameter("ID_NAME", et_import_name.getText().toString().trim());
        // A midnight time is appended, e.g. "1985-03-07 00:00:00"; a picker date arrives unpadded,
        // e.g. "1990-3-2 00:00:00".
        params.addBodyParameter("BIRTHDAY", tv_user_birthday.getText().toString().trim() + " 00:00:00");
        // Any value other than "男" maps to the second gender code.
        if (sex.equals("男")) {
            params.addBodyParameter("GENDER_CODE", "100500000001");
        } else {
            params.addBodyParameter("GENDER_CODE", "100500000002");
        }
        params.addBodyParameter("PHONE_NO", et_import_phone_number.getText().toString().trim());
        // The party id ties the update to the locally stored user, as in getMyInfo.
        params.addBodyParameter("PARTY_ID", DBDao.getInstance(this).queryUser().getUser_party_id());
        Log.e("保存个人信息入参", params.toString());
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                getProgressDialog().dismiss();
                ToastUtils.showToast(MyUserInfo.this, "保存个人信息失败!");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(JSONObject result) {
                getProgressDialog().dismiss();
                Log.e("保存个人信息返回", result.toString());
                try {
                    // Each of the three known codes gets its own toast; any other code only
                    // reaches the log.
                    if (result.getString("result").equals("200000001000")) {
                        ToastUtils.showToast(MyUserInfo.this, "保存个人信息成功!");
                        // Result 1001 lets the launching activity tell a successful save from a
                        // back press, which leaves RESULT_CANCELED.
                        setResult(1001);
                        MyUserInfo.this.finish();
                    } else if (result.getString("result").equals("200000001099")) {
                        ToastUtils.showToast(MyUserInfo.this, "保存个人信息失败!");
                    } else if (result.getString("result").equals("200000001003")) {
                        ToastUtils.showToast(MyUserInfo.this, "身份证号码已绑定,请更换新的身份证号码!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 名字的提示控件的监听
     */
    private class User_Name_Hints implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // s + "" turns the Editable into a String; the hint shows only while the name is
            // empty.
            if ((s + "").equals("")) {
                tv_import_name_hints.setVisibility(View.VISIBLE);
            } else {
                tv_import_name_hints.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 身份证的提示控件的监听
     */
    private class User_Identity_Card_Hints implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The hint hides only when the text matches the same 15/18-character pattern used by
            // onFocusChange and the save check.
            if (!(s + "").equals("") && (s + "").matches("^(\\d{14}|\\d{17})(\\d|[xX])$")) {
                tv_import_identity_card_hints.setVisibility(View.GONE);
            } else {
                tv_import_identity_card_hints.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 手机号码的提示控件的监听
     */
    private class User_Phone_Number_Hints implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The hint hides for 11 digits starting with 13, 15 or 18, e.g. "13912345678"; other
            // input keeps it visible.
            if (!(s + "").equals("") && (s + "").matches("^(13|15|18)\\d{9}$")) {
                tv_import_phone_number_hints.setVisibility(View.GONE);
            } else {
                tv_import_phone_number_hints.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc() only asks the runtime for a collection once the activity is torn down.
        System.gc();
    }

}
