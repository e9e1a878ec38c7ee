/*
 * Runs a complaint form against one agent: the launching intent supplies the agent and business
 * type, complaint reasons are fetched once per business type into a static cache, and the user
 * fills in a text, a reason, a name and up to three pictures. Each picture is kept by its local
 * path, base64-encoded on a background task and uploaded, and the key the server returns is stored
 * for that path. Submission sends those keys in the order the pictures were added. Unfinished
 * input is stored as a draft per user, agent and business type, and the draft first loaded is the
 * baseline that decides whether leaving needs a warning.
 */
package com.garvimex.lovehouse.ui.complain;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.complain.ComplainContentDraft;
import com.garvimex.lovehouse.bean.complain.ComplainUploadImgRequest;
import com.garvimex.lovehouse.bean.complain.ComplainUploadImgResponse;
import com.garvimex.lovehouse.bean.complain.ComplaintReasonListResponse;
import com.garvimex.lovehouse.bean.complain.GetComplaintReasonListRequest;
import com.garvimex.lovehouse.bean.complain.SubmitComplaintRequest;
import com.garvimex.lovehouse.bean.complain.SubmitComplaintResponse;
import com.garvimex.lovehouse.bean.map.ServerTimeRequest;
import com.garvimex.lovehouse.bean.map.TimeResponse;
import com.garvimex.lovehouse.reqaction.IwjwImgRespListener;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.complain.view.BackWarningDialog;
import com.garvimex.lovehouse.ui.complain.view.ItemCheckBox;
import com.garvimex.lovehouse.ui.complain.view.PicChooseFromDialog;
import com.garvimex.lovehouse.ui.complain.view.ReloadWarningDialog;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import unnamed.BitmapHelper;
import unnamed.ComplainDraftManager;
import unnamed.ComplainEditTouchListener;
import unnamed.ComplainImageOpenListener;
import unnamed.ComplainImageRemoveListener;
import unnamed.ComplainTextWatcher;
import unnamed.ImageUploader;
import unnamed.Logger;
import unnamed.NetworkClient;
import unnamed.PhoneNumberFormatter;
import unnamed.PriceSpanFormatter;
import unnamed.ServerClock;
import unnamed.SignUtil;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * Acts as the listener for its own clicks, reason selection, picture-source choice and the warning
 * dialogs, and as the title bar's back interceptor, so every user action shown here arrives as a
 * callback on this one instance.
 */
public class ComplainActivity extends BaseActivity implements View.OnClickListener,
        BackWarningDialog.BackWarningListener, ItemCheckBox.ItemCheckedListener,
        PicChooseFromDialog.PicChooseListener, ReloadWarningDialog.ReloadWarningListener,
        IWTopTitleView.BackInterceptor {
    public static final String TAG2 = "ComplainActivity";
    /**
     * Intent extra keys read by initFromIntent; the over-limit key instead names the result extra
     * handed back to the caller after a successful submission.
     */
    public static final String KEY_AGENT_ID = "agentId";
    public static final String KEY_BUS_TYPE = "busType";
    public static final String KEY_BIZ_TYPE = "bizType";
    public static final String KEY_AGENT_NAME = "agentName";
    public static final String KEY_AGENT_MOBILE = "agentMobile";
    public static final String KEY_MENDIAN_NAME = "mendianName";
    public static final String KEY_COMPLAINT_OVER_LIMIT = "complaintOverLimit";

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; the
     * preview code is only matched, for a screen that returns the path of a picture to delete.
     */
    public final static int REQUEST_PICK_IMAGE = 10001;
    public final static int REQUEST_CAPTURE_IMAGE = 10002;
    public final static int REQUEST_PREVIEW_IMAGE = 10003;

    /**
     * Static, so reasons fetched for a business type stay cached across instances of this
     * activity; it is also saved in, and replaced from, the instance state.
     */
    public static HashMap<Integer, ComplaintReasonListResponse> reasonCache;

    View viewContainer;
    IWTopTitleView titleView;
    EditText contentEdit;
    public TextView contentCountText;

    EditText nameEdit;
    TextView phoneText;

    TextViewTF cameraView;
    LinearLayout picContainer;
    /**
     * Target file of the camera capture, set before the camera starts and saved in instance state
     * so the result can still find it after the activity is recreated.
     */
    public String capturePath;
    /**
     * The draft as it was when the screen opened; isContentUnchanged compares the live form with
     * it.
     */
    ComplainContentDraft originDraft;
    public String agentName;
    public String agentMobile;
    public String mendianName;

    private PicChooseFromDialog picChooseDialog;
    private BackWarningDialog backWarningDialog;
    private ReloadWarningDialog reloadWarningDialog;

    View successLayout;
    ItemCheckBox reasonCheckBox;
    Button submitButton;
    Button successOkButton;
    public ScrollView inputScrollView;
    /**
     * True while reasons load, after a load failure and after a successful submit; back then
     * deletes the stored draft and leaves without any warning.
     */
    public boolean canBack = false;
    /**
     * -1 means no reason chosen, which validateInput rejects and restoreDraft treats as an empty
     * field.
     */
    public int checkedReasonId = -1;
    /**
     * Local picture path to the thumbnail view inflated for it; a path present here is on screen,
     * and upload callbacks check it to tell whether the picture was removed in the meantime.
     */
    HashMap<String, View> imageViewMap = new HashMap<String, View>();

    /**
     * Pictures on the form, each path mapped to itself; insertion order is the order keys are
     * submitted in, and its size drives the three-picture limit.
     */
    LinkedHashMap<String, String> picUrlMap = new LinkedHashMap<String, String>();
    /**
     * Local path to the key the upload server returned; only this map goes into drafts, so a
     * picture that has not finished uploading is not saved.
     */
    LinkedHashMap<String, String> uploadedKeyMap = new LinkedHashMap<String, String>();
    /**
     * Draft object that saveDraft fills and deleteDraft removes; replaced by the stored draft when
     * one is restored.
     */
    ComplainContentDraft complainDraft = new ComplainContentDraft();

    /**
     * Defaults used when the intent has no matching extra: agent 0, busType 0, bizType 1.
     */
    public long agentId = 0l;
    public int busType = 0;
    public int bizType = 1;

    /**
     * Static entry point so code holding only the activity can open the reload dialog with the
     * given text.
     */
    public static void showReloadWarning(ComplainActivity activity, String content) {
        activity.showReloadDialog(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarEnabled(false);
        setContentView(R.layout.complain_activity_layout);
        // Started early so ServerClock can hold server time by the time picture uploads read it to
        // stamp and sign their requests.
        this.requestServerTime();
        this.viewContainer = this.findViewById(R.id.comp_view_container);

        this.reasonCheckBox = (ItemCheckBox) this.findViewById(R.id.complain_item_checkbox);
        this.submitButton = (Button) this.findViewById(R.id.complain_submit_btn);
        this.successOkButton = (Button) this.findViewById(R.id.complain_success_ok);
        this.inputScrollView = (ScrollView) this.findViewById(R.id.complain_input_layout);
        this.successLayout = this.findViewById(R.id.complain_submit_success_layout);
        this.titleView = (IWTopTitleView) this.findViewById(R.id.complain_top_title);
        this.contentEdit = (EditText) this.findViewById(R.id.comp_edite_view);
        this.contentCountText = (TextView) this.findViewById(R.id.comp_content_textcount);

        this.nameEdit = (EditText) this.findViewById(R.id.complainer_name);
        this.phoneText = (TextView) this.findViewById(R.id.comp_phonenumber);
        this.cameraView = (TextViewTF) this.findViewById(R.id.open_camera);
        this.picContainer = (LinearLayout) this.findViewById(R.id.comp_pics);

        // The counter starts as 0/1000 with both parts in the same style; the text watcher
        // attached below is given this activity.
        SpannableStringBuilder builder = new PriceSpanFormatter(this).buildSpan("0", "/" + 1000,
                R.style.text_14_757575, R.style.text_14_757575);
        this.contentCountText.setText(builder);

        this.contentEdit.addTextChangedListener(new ComplainTextWatcher(this));
        this.titleView.setTitleOnClikListener(this);
        this.submitButton.setOnClickListener(this);
        this.successOkButton.setOnClickListener(this);
        this.cameraView.setOnClickListener(this);
        this.reasonCheckBox.setOnItemCheckedListener(this);
        this.contentEdit.setOnTouchListener(new ComplainEditTouchListener(this));
        // Must run before any draft lookup, since drafts are queried by the agentId and busType
        // taken from the intent.
        this.initFromIntent();

        // A stored draft is applied only on a fresh start; after recreation the saved instance
        // state is the source instead, and its values override those read from the intent.
        if (savedInstanceState == null) {
            this.restoreDraft();
        }
        this.restoreState(savedInstanceState);
        // Runs after restoreState so an originDraft restored from instance state is kept, and only
        // a fresh start loads the baseline from storage.
        this.initDraft();

        // Reasons are set after the state restore so the restored checkedReasonId is marked in the
        // list.
        loadReasons();
        logDrafts();
    }

    /**
     * Keeps the field defaults for absent numeric extras. The name is prefilled from the session
     * and stays editable, while the phone shows the formatted session number and submission sends
     * the raw one.
     */
    public void initFromIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            agentId = intent.getLongExtra(KEY_AGENT_ID, agentId);
            busType = intent.getIntExtra(KEY_BUS_TYPE, busType);
            agentName = intent.getStringExtra(KEY_AGENT_NAME);
            agentMobile = intent.getStringExtra(KEY_AGENT_MOBILE);
            mendianName = intent.getStringExtra(KEY_MENDIAN_NAME);
            bizType = intent.getIntExtra(KEY_BIZ_TYPE, bizType);
        }
        this.nameEdit.setText(UserSession.getInstance().getUserName());
        this.phoneText.setText(PhoneNumberFormatter.format(UserSession.getInstance().getMobile()));
    }

    /**
     * Leaves a baseline restored from instance state untouched; otherwise takes the first stored
     * draft for this user, agent and type, or a new empty one.
     */
    public void initDraft() {
        if (this.originDraft == null) {
            this.originDraft = loadDraftOrNew(UserSession.getInstance().getUserId(), this.agentId, busType);
        }
    }

    /**
     * Serves reasons from the static cache when this business type was fetched before, re-marking
     * the chosen reason; otherwise asks the server.
     */
    public void loadReasons() {
        if (reasonCache == null) {
            reasonCache = new HashMap<Integer, ComplaintReasonListResponse>();
        }
        if (reasonCache.get(busType) == null) {
            Log.i(TAG2, "getComplaintReason");
            requestReasonList();
        } else {
            reasonCheckBox.setItemText(reasonCache.get(busType).getRows());
            reasonCheckBox.setCheckedId(checkedReasonId);
            reasonCheckBox.invalidate();
        }
    }

    /**
     * Loading and failure set canBack to true and a successful load sets it to false, so back
     * warns about unsaved input only once the reasons are on screen.
     */
    public void requestReasonList() {
        GetComplaintReasonListRequest request = new GetComplaintReasonListRequest();
        request.setAgentType(this.busType);
        NetworkClient.send(this, request, new IwjwRespListener<ComplaintReasonListResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingView();
                applyCloseAnimation(true);
            }

            @Override
            public void onJsonSuccess(ComplaintReasonListResponse obj) {
                // Cached so later instances with the same business type skip this request.
                reasonCache.put(busType, obj);
                reasonCheckBox.setItemText(obj.getRows());
                reasonCheckBox.setCheckedId(checkedReasonId);
                reasonCheckBox.invalidate();
                clearStateView();
                applyCloseAnimation(false);
            }

            @Override
            public void onFailInfo(String msg) {
                super.onFailInfo(msg);
                showEmptyMessage(msg);
                applyCloseAnimation(true);
            }
        });
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        requestReasonList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_camera:
                showPicChooseDialog();
                break;
            case R.id.complain_submit_btn:
                // Submission goes ahead only after the reason and name checks pass; the content
                // text and pictures are optional.
                if (validateInput()) {
                    submitComplaint();
                }
                break;
            case R.id.complain_success_ok:
                // The success button discards the draft, since the complaint has been sent.
                deleteDraft();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        SystemUtils.hideKeyboard(this);
        if (this.canBack()) {
            this.deleteDraft();
            super.onBackPressed();
        } else {
            if (isContentUnchanged()) {
                super.onBackPressed();
            } else {
                this.showBackWarning();
            }
        }
    }

    @Override
    public boolean intercept() {
        boolean backHandled = false;
        SystemUtils.hideKeyboard(this);
        if (this.canBack()) {
            this.deleteDraft();
        } else {
            if (isContentUnchanged()) {
            } else {
                this.showBackWarning();
                backHandled = true;
            }
        }
        return backHandled;
    }

    /**
     * Equal only if the text, reason id and JSON of uploaded keys all match the baseline; a
     * picture still uploading has no key yet, so adding one that has not finished counts as
     * unchanged. It needs originDraft set, which initDraft ensures in onCreate.
     */
    public boolean isContentUnchanged() {
        return this.contentEdit.getText().toString().equals(this.originDraft.getInputReason())
                && this.originDraft.getComplainReason() == this.checkedReasonId
                && toPicKeysJson(uploadedKeyMap).equals(this.originDraft.getPicUrls());
    }

    public boolean validateInput() {
        boolean result = false;
        // The reason is checked before the name, so only the first problem is shown.
        if (this.checkedReasonId == -1) {
            ToastUtils.showBottomToast(this, "请选择投诉原因");
        } else if (TextUtils.isEmpty(this.nameEdit.getText().toString())) {
            ToastUtils.showBottomToast(this, "请输入您的姓名");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * A failure is ignored; on success the server's system date goes into ServerClock, which
     * uploadImage reads for its timestamp and signature.
     */
    public void requestServerTime() {
        ServerTimeRequest request = new ServerTimeRequest();
        NetworkClient.send(this, request, new IwjwRespListener<TimeResponse>() {
            @Override
            public void onJsonSuccess(TimeResponse timeResponse) {
                if (timeResponse != null && timeResponse.getSysDate() != null) {
                    ServerClock.setServerTime(timeResponse.getSysDate().longValue());
                }
            }

            @Override
            public void onFailInfo(String msg) {
            }
        });
    }

    /**
     * Does nothing when encoding produced an empty string, so no callback runs and the thumbnail
     * keeps the views addPicView set.
     */
    public void uploadImage(final String path, String base64Data) {
        ComplainUploadImgRequest request = new ComplainUploadImgRequest();
        if (!TextUtils.isEmpty(base64Data)) {
            request.setFileBytes(base64Data);
            // sb starts as the data length in decimal; it is sent as the length field and then
            // extended into the signed string.
            StringBuilder sb = new StringBuilder(String.valueOf(base64Data.length()));
            request.setLength(sb.toString());
            long time = ServerClock.getServerCalendar().getTimeInMillis();
            request.setAppTime("" + time);
            request.setPath("");
            request.setIsMakeOriginal(String.valueOf(1));
            // The signed text is the length, an ampersand, then server millis divided by 100000
            // and truncated, e.g. length 12345 and time 987654321 give 12345&9876.
            String source = sb.append("&")
                    .append(String.valueOf(time / 100000)).toString();
            request.setAppSecret(SignUtil.sign(source.getBytes()));
            ImageUploader.upload(this, request,
                    new IwjwImgRespListener<ComplainUploadImgResponse>() {
                        @Override
                        public void onJsonSuccess(ComplainUploadImgResponse complainUploadImgResponse) {
                            if (complainUploadImgResponse != null
                                    && complainUploadImgResponse.getData() != null) {
                                // A path whose view has already been removed gets no key, so it
                                // is neither submitted nor saved in a draft.
                                if (imageViewMap.get(path) != null) {
                                    uploadedKeyMap.put(path, complainUploadImgResponse.getData().getKey());
                                }
                                Log.i(TAG2, "uploadedKeys 1" + uploadedKeyMap.toString());
                                // Hides the retry and spinner views and shows the thumbnail again,
                                // which addPicView hid before encoding.
                                if (imageViewMap.get(path) != null) {
                                    View rertyView = imageViewMap.get(path).findViewById(R.id.complain_img_retry);
                                    View inLoadingView = imageViewMap.get(path).findViewById(R.id.complain_up_loading);
                                    View imgView = imageViewMap.get(path).findViewById(R.id.complain_img);

                                    if (rertyView != null) {
                                        rertyView.setVisibility(View.GONE);
                                    }
                                    if (inLoadingView != null) {
                                        inLoadingView.setVisibility(View.GONE);
                                    }
                                    if (imgView != null) {
                                        imgView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            // The spinner replaces the thumbnail while the upload runs; skipped
                            // when the picture was removed before the request started.
                            if (imageViewMap.get(path) != null) {
                                View rertyView = imageViewMap.get(path)
                                        .findViewById(R.id.complain_img_retry);
                                View inLoadingView = imageViewMap.get(path)
                                        .findViewById(R.id.complain_up_loading);
                                View imgView = imageViewMap.get(path).findViewById(R.id.complain_img);

                                if (rertyView != null) {
                                    rertyView.setVisibility(View.GONE);
                                }
                                if (inLoadingView != null) {
                                    inLoadingView.setVisibility(View.VISIBLE);
                                }
                                if (imgView != null) {
                                    imgView.setVisibility(View.GONE);
                                }
                            }
                            super.onStart();
                        }

                        @Override
                        public void onFailInfo(String msg) {
                            super.onFailInfo(msg);
                            // On failure the retry view and the thumbnail are shown and the
                            // spinner hidden; the toast below appears even if the picture was
                            // already removed.
                            if (imageViewMap.get(path) != null) {
                                View rertyView = imageViewMap.get(path)
                                        .findViewById(R.id.complain_img_retry);
                                if (rertyView != null) {
                                    rertyView.setVisibility(View.VISIBLE);
                                }
                                View inLoadingView = imageViewMap.get(path)
                                        .findViewById(R.id.complain_up_loading);
                                if (inLoadingView != null) {
                                    inLoadingView.setVisibility(View.GONE);
                                }
                                View imgView = imageViewMap.get(path).findViewById(R.id.complain_img);
                                if (imgView != null) {
                                    imgView.setVisibility(View.VISIBLE);
                                }
                            }
                            ToastUtils.showBottomToast(ComplainActivity.this, "图片上传失败，请重新再试");
                        }
                    });
        }
    }

    /**
     * Builds the request from form and intent fields; the mobile is the session's unformatted
     * number, not the phone text shown.
     */
    public void submitComplaint() {
        SubmitComplaintRequest request = new SubmitComplaintRequest();
        request.setName(this.nameEdit.getText().toString());
        request.setMoblie(UserSession.getInstance().getMobile());
        request.setReasonId(this.checkedReasonId);
        request.setContent(this.contentEdit.getText().toString());

        // Keys are looked up per path while walking picUrlMap, so the server receives them in the
        // order the pictures were added.
        ArrayList<String> listUploadedPathes = new ArrayList<String>();
        Iterator<String> iterator = picUrlMap.keySet().iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            listUploadedPathes.add(this.uploadedKeyMap.get(path));
        }
        request.setPicUrlKeys(listUploadedPathes);
        request.setAgentId(agentId);
        request.setAgentName(agentName);
        request.setAgentMobile(agentMobile);
        request.setAgentType(busType);
        request.setMendianName(mendianName);
        request.setBizType(bizType);
        NetworkClient.send(this, request, new IwjwRespListener<SubmitComplaintResponse>() {
            @Override
            public void onStart() {
                hideLoadingView();
                super.onStart();
            }

            @Override
            public void onJsonSuccess(SubmitComplaintResponse obj) {
                // Switches to the success view and sets the result for the caller, including the
                // over-limit flag; the typed name is stored in the session so the next form starts
                // with it.
                clearStateView();
                showSubmitSuccess();
                Intent intent = new Intent();
                intent.putExtra(KEY_COMPLAINT_OVER_LIMIT, obj.getComplaintOverLimit());
                setResult(RESULT_OK, intent);
                UserSession.getInstance().setUserName(nameEdit.getText().toString());
            }

            @Override
            public void onFailInfo(String msg) {
                // On failure the message is shown and the form stays as it was for another try.
                super.onFailInfo(msg);
                ToastUtils.showBottomToast(ComplainActivity.this, msg);
                clearStateView();
            }
        });
    }

    public void showSubmitSuccess() {
        // Hiding the title's back arrow and setting canBack leaves the OK button or a plain back
        // as the ways out, and both delete the draft.
        this.inputScrollView.setVisibility(View.GONE);
        this.successLayout.setVisibility(View.VISIBLE);
        titleView.setBackVisible(false);
        applyCloseAnimation(true);
    }

    public void handlePickResult(Intent data) {
        // A cancelled pick returns null data and adds nothing. The picked URI is resolved to a
        // file path through the media store's data column, and that path serves as both key and
        // value, so picking the same file twice yields one entry.
        if (data != null) {
            Uri mSelectImageUri = data.getData();
            if (mSelectImageUri != null) {
                Logger.debug(TAG2, mSelectImageUri.getPath());
                Cursor cursor = managedQuery(mSelectImageUri,
                        new String[]{MediaColumns.DATA}, null,
                        null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
                cursor.moveToFirst();
                // Only the first row of the query is read.
                String path = cursor.getString(column_index);
                this.picUrlMap.put(path, path);
                this.refreshPicViews(this.picUrlMap);
            }
        }
    }

    public String createCapturePath() {
        // App-specific pictures directory plus a random UUID, so each capture gets a fresh file
        // name; no extension is added.
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + UUID.randomUUID();
    }

    public void refreshPicViews(LinkedHashMap<String, String> picUrls) {
        // Adds views for paths not yet shown; a path whose file does not exist is removed during
        // the walk through the iterator, so the map is not modified behind the loop. An empty map
        // changes nothing, not even the add button.
        if (picUrls.size() > 0) {
            Iterator<String> iterator = picUrls.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Logger.debug(TAG2, "addCompPicUrl " + key);
                if (!TextUtils.isEmpty(key)) {
                    if (this.addPicView(key)) {
                        iterator.remove();
                    }
                }
            }
            updateAddButton();
        }
    }

    private void updateAddButton() {
        // Three or more held pictures hide the add button; removing one shows it again.
        if (picUrlMap.size() >= 3) {
            this.cameraView.setVisibility(View.GONE);
        } else {
            this.cameraView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a thumbnail view for the image at the given path and starts its upload.
     * Returns true when the file no longer exists so the caller can drop it.
     */
    public boolean addPicView(final String path) {
        Logger.debug(TAG2, "addCompImage " + path);
        Iterator<String> iterator = imageViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            Logger.debug(TAG2, "addCompImage key " + iterator.next());
        }
        boolean result = false;
        // A path already on screen is left alone and reported as kept (false).
        if (imageViewMap.get(path) == null) {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                View item = View.inflate(ComplainActivity.this, R.layout.complain_imgview_layout, null);
                ImageView imageView = (ImageView) item.findViewById(R.id.complain_img);
                View retryView = item.findViewById(R.id.complain_img_retry);
                // -2 is WRAP_CONTENT for both sides; only a right margin separates the thumbnails.
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                itemLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen._12), 0);
                item.setLayoutParams(itemLayoutParams);
                ComplainImageOpenListener listener = new ComplainImageOpenListener(this, path);
                imageView.setOnClickListener(listener);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.img_loading);
                retryView.setOnClickListener(new ComplainImageRemoveListener(this, path));
                imageViewMap.put(path, item);
                picContainer.addView(item);
                // The thumbnail always loads, but the upload only starts for paths without a key,
                // so pictures restored from a draft are shown without being sent again.
                new ThumbnailLoadTask(path).execute();
                if (!uploadedKeyMap.containsKey(path)) {
                    // The thumbnail stays hidden until an upload callback shows it again.
                    View img = imageViewMap.get(path).findViewById(R.id.complain_img);
                    if (img != null) {
                        img.setVisibility(View.GONE);
                    }
                    new ImageEncodeTask(path).execute();
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Removes the view and the path from all three maps, so a later upload reply for it stores no
     * key. A path with no view changes nothing, not even picUrlMap.
     */
    public void removePicView(String path) {
        Iterator<String> iterator = imageViewMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (path.equals(key)) {
                View v = imageViewMap.get(key);
                Logger.debug(TAG2, "removeCompImage " + v);
                picContainer.removeView(v);
                // Removal goes through the iterator so the walk over the map can continue.
                iterator.remove();
                this.picUrlMap.remove(path);
                this.uploadedKeyMap.remove(path);
                Log.i(TAG2, "uploadedKeys 2" + uploadedKeyMap.toString());
                updateAddButton();
            }
        }
    }

    @Override
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void pickFromCamera() {
        // The camera is started only when external storage is mounted, since the photo is written
        // under app-specific external storage.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is stored before launching so onActivityResult knows which file to add.
            this.capturePath = createCapturePath();
            Logger.debug(TAG2, " clickPickFromCamera capturePath " + this.capturePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.capturePath)));
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } else {
            Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void showReloadDialog(String content) {
        // Dialogs are built on first use, wired to this activity and reused afterwards.
        if (reloadWarningDialog == null) {
            reloadWarningDialog = new ReloadWarningDialog();
            reloadWarningDialog.setListener(this);
        }
        reloadWarningDialog.setContent(content);
        dialogHelper.show(null, reloadWarningDialog);
    }

    private void showPicChooseDialog() {
        if (picChooseDialog == null) {
            picChooseDialog = new PicChooseFromDialog();
            picChooseDialog.setListener(this);
        }
        dialogHelper.show(null, picChooseDialog);
    }

    @Override
    public void dismissPicDialog() {
        if (picChooseDialog != null) {
            picChooseDialog.dismiss();
        }
    }

    public void applyCloseAnimation(boolean enable) {
        // Only sets the canBack flag; no animation runs here.
        this.canBack = enable;
    }

    public boolean canBack() {
        return this.canBack;
    }

    @Override
    public void retryUpload(String path) {
        Log.i(TAG2, "clickRetryUpload " + path);
        // Expects a view for the path; hides the thumbnail and encodes and uploads the file again
        // from scratch.
        View imgView = imageViewMap.get(path).findViewById(R.id.complain_img);
        if (imgView != null) {
            imgView.setVisibility(View.GONE);
        }
        new ImageEncodeTask(path).execute();
    }

    @Override
    public void deletePic(String path) {
        Log.i(TAG2, "clickDelete " + path);
        // Same effect as a preview screen returning the path.
        this.removePicView(path);
    }

    ///////////////////////
    // save draft
    /////////////////////////

    public void saveDraft() {
        // Fills complainDraft from the current form; pictures are stored as the JSON of uploaded
        // keys, so ones not yet uploaded are not kept.
        this.complainDraft.setAgentId(this.agentId);
        this.complainDraft.setComplainType(this.busType);
        this.complainDraft.setComplainReason(this.checkedReasonId);
        this.complainDraft.setUser(UserSession.getInstance().getUserId());
        this.complainDraft.setInputReason(this.contentEdit.getText().toString());
        this.complainDraft.setPicUrls(toPicKeysJson(uploadedKeyMap));
        Log.i(TAG2, "uploadedKeys 3" + uploadedKeyMap.toString());
        ComplainDraftManager.getInstance(this).saveDraft(this.complainDraft);
    }

    /**
     * Serialises entries as an array of one-pair objects in map order, e.g. {/a.jpg=k1, /b.jpg=k2}
     * gives [{"/a.jpg":"k1"},{"/b.jpg":"k2"}]; an empty map gives the empty string.
     */
    public String toPicKeysJson(LinkedHashMap<String, String> map) {
        String result = "";
        if (map.size() == 0) {
            result = "";
        } else {
            JSONArray array = new JSONArray();
            Set<String> keySet = map.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject object = new JSONObject();
                object.put(key, map.get(key));
                array.add(object);
                Logger.debug(TAG2, object.toString());
            }
            Logger.debug(TAG2, array.toJSONString());
            result = array.toJSONString();
        }
        return result;
    }

    /**
     * Reads the toPicKeysJson format back, mapping each path to itself for picUrlMap. A parse or
     * cast error is caught and whatever entries were read so far are returned; empty input gives
     * an empty map.
     */
    public LinkedHashMap<String, String> parsePicKeys(final String json) {
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray keys = (JSONArray) JSON.parse(json);
                for (int i = 0; i < keys.size(); i++) {
                    JSONObject mJsonObject = (JSONObject) keys.get(i);
                    Set<Entry<String, Object>> entrys = mJsonObject.entrySet();
                    Iterator<Entry<String, Object>> iterator = entrys.iterator();
                    while (iterator.hasNext()) {
                        Entry<String, Object> factor = iterator.next();
                        System.out.println(factor.getKey());
                        result.put(factor.getKey(), factor.getKey());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Same walk as parsePicKeys, but it keeps each value, giving path to upload key for
     * uploadedKeyMap; a non-string value fails the cast and ends parsing with what was read.
     */
    public LinkedHashMap<String, String> parsePicUrls(final String json) {
        Logger.debug(TAG2, "JSON " + json);
        LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray keys = (JSONArray) JSON.parse(json);
                for (int i = 0; i < keys.size(); i++) {
                    JSONObject mJsonObject = (JSONObject) keys.get(i);
                    Set<Entry<String, Object>> entrys = mJsonObject.entrySet();
                    Iterator<Entry<String, Object>> iterator = entrys.iterator();
                    while (iterator.hasNext()) {
                        Entry<String, Object> factor = iterator.next();
                        System.out.println(factor.getKey());
                        result.put(factor.getKey(), (String) factor.getValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Logs every stored draft for debugging; nothing else uses the list.
     */
    public void logDrafts() {
        List<ComplainContentDraft> contentDrafts = ComplainDraftManager.getInstance(this).getAllDrafts();
        for (ComplainContentDraft draft : contentDrafts) {
            Logger.debug(TAG2, draft.toString());
        }
    }

    /**
     * Applies the first stored draft for this user, agent and type, but only if it holds text, a
     * reason or pictures. Both picture maps come from the same JSON, so each restored picture
     * already has a key and addPicView skips its upload.
     */
    public void restoreDraft() {
        long userId = UserSession.getInstance().getUserId();
        if (ComplainDraftManager.getInstance(this).queryDrafts(userId, this.agentId, this.busType) != null
                && ComplainDraftManager.getInstance(this).queryDrafts(userId, this.agentId, this.busType).size() > 0) {
            this.complainDraft = (ComplainContentDraft) ComplainDraftManager.getInstance(this).queryDrafts(userId, this.agentId, this.busType).get(0);
            if (!TextUtils.isEmpty(this.complainDraft.getInputReason()) || this.complainDraft.getComplainReason() != -1
                    || !TextUtils.isEmpty(this.complainDraft.getPicUrls())) {
                this.checkedReasonId = this.complainDraft.getComplainReason();
                this.contentEdit.setText(this.complainDraft.getInputReason());
                this.reasonCheckBox.setCheckedId(checkedReasonId);
                this.reasonCheckBox.invalidate();
                String picsJsong = this.complainDraft.getPicUrls();
                this.picUrlMap = parsePicKeys(picsJsong);
                this.uploadedKeyMap = parsePicUrls(picsJsong);
                Log.i(TAG2, "uploadedKeys 4" + uploadedKeyMap.toString());
                this.refreshPicViews(this.picUrlMap);
            }
        }
    }

    /**
     * Returns the first stored match or a new empty draft; the result is not applied to the form.
     */
    public ComplainContentDraft loadDraftOrNew(long userId, long agentId, int busType) {
        ComplainContentDraft result;
        if (ComplainDraftManager.getInstance(this).queryDrafts(userId, agentId, busType) != null
                && ComplainDraftManager.getInstance(this).queryDrafts(userId, agentId, busType).size() > 0) {
            result = (ComplainContentDraft) ComplainDraftManager.getInstance(this).queryDrafts(userId, agentId, busType).get(0);
        } else {
            result = new ComplainContentDraft();
        }
        return result;
    }

    public void deleteDraft() {
        // Deletes whatever complainDraft holds: the restored draft, or the new object created with
        // the activity.
        ComplainDraftManager.getInstance(this).deleteDraft(complainDraft);
    }

    ///////////////////////////
    //WARNING DIALOG//////
    /////////////////////

    public void showBackWarning() {
        // The dialog's choices arrive through the listener callbacks below.
        if (backWarningDialog == null) {
            backWarningDialog = new BackWarningDialog();
            backWarningDialog.setListener(this);
        }
        dialogHelper.show(null, backWarningDialog);
    }

    /**
     * Staying needs no action: the form keeps its current state.
     */
    @Override
    public void onStayEditing() {
    }

    @Override
    public void onSaveAndExit() {
        // Saved before finish so the draft is written while the form still holds its values.
        this.saveDraft();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked. A cancelled capture still adds capturePath, but no file
        // exists there, so addPicView returns true and refreshPicViews drops the entry again.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                this.handlePickResult(data);
                break;
            case REQUEST_CAPTURE_IMAGE:
                Logger.debug(TAG2, "capturePath " + this.capturePath);
                if (!TextUtils.isEmpty(this.capturePath)) {
                    this.picUrlMap.put(this.capturePath, this.capturePath);
                    this.refreshPicViews(this.picUrlMap);
                }
                break;
            case REQUEST_PREVIEW_IMAGE:
                // The preview screen returns the path to delete under the imgPath extra.
                if (data != null) {
                    String path = data.getStringExtra("imgPath");
                    if (!TextUtils.isEmpty(path)) {
                        removePicView(path);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Everything needed to rebuild the form is saved: the capture path, flags, ids, both draft
        // objects, the reason cache and both picture maps.
        outState.putString("filePath", capturePath);
        outState.putBoolean("canBack", canBack);
        outState.putInt("checkedId", checkedReasonId);
        outState.putLong("agentId", agentId);
        outState.putInt("busType", busType);
        outState.putSerializable("complainContentDraft", complainDraft);

        Log.i(TAG2, "uploadedKeys 5" + uploadedKeyMap.toString());

        // Key order is saved separately because the restored map loses insertion order
        ArrayList<String> listUploadedKeys = new ArrayList<>();
        for (String key : uploadedKeyMap.keySet()) {
            listUploadedKeys.add(key);
        }
        outState.putSerializable("listUploadedKeys", listUploadedKeys);

        outState.putSerializable("uploadedKeys", uploadedKeyMap);
        ArrayList<String> listPicUrl = new ArrayList<>();
        for (String key : picUrlMap.keySet()) {
            listPicUrl.add(key);
        }
        // picUrl values equal their keys, so only the key list matters when restoring.
        outState.putSerializable("picUrl", picUrlMap);
        outState.putSerializable("listPicUrl", listPicUrl);
        if (reasonCache != null) {
            outState.putSerializable("complaintReasonListResponseMap", reasonCache);
        }
        if (originDraft != null) {
            outState.putSerializable("originComplainContentDraft", originDraft);
        }
        Log.d(TAG2, "onSaveInstanceState");
    }

    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // An existing capturePath is kept; otherwise the saved one is used so a camera result
            // after recreation still finds its file.
            if (TextUtils.isEmpty(capturePath)) {
                capturePath = savedInstanceState.getString("filePath");
            }
            canBack = savedInstanceState.getBoolean("canBack");
            // These override what initFromIntent read; a key absent from the bundle reads as 0 or
            // false.
            checkedReasonId = savedInstanceState.getInt("checkedId");
            agentId = savedInstanceState.getLong("agentId");
            busType = savedInstanceState.getInt("busType");
            complainDraft = (ComplainContentDraft) savedInstanceState.getSerializable("complainContentDraft");
            // Replaces the static cache; it is null when none was saved, and loadReasons then
            // creates a new empty one.
            reasonCache = (HashMap<Integer, ComplaintReasonListResponse>) savedInstanceState.getSerializable("complaintReasonListResponseMap");
            if (savedInstanceState.getSerializable("listUploadedKeys") != null) {
                ArrayList<String> listUploadedKeysTemp = (ArrayList<String>) savedInstanceState.getSerializable("listUploadedKeys");
                HashMap<String, String> uploadedKeyMapTemp = (HashMap<String, String>) savedInstanceState.get("uploadedKeys");
                if (uploadedKeyMapTemp != null) {
                    uploadedKeyMap = new LinkedHashMap<>();
                    // Rebuilt in the saved list order, taking each value from the unordered map.
                    for (String key : listUploadedKeysTemp) {
                        uploadedKeyMap.put(key, uploadedKeyMapTemp.get(key));
                    }

                }
            }
            if (savedInstanceState.getSerializable("listPicUrl") != null) {
                ArrayList<String> listPicUrlTemp = (ArrayList<String>) savedInstanceState.getSerializable("listPicUrl");
                HashMap<String, String> picUrlMapTemp = (HashMap<String, String>) savedInstanceState.get("picUrl");
                if (picUrlMapTemp != null) {
                    picUrlMap = new LinkedHashMap<>();
                    for (String key : listPicUrlTemp) {
                        // Values are set to the key, as every other fill of picUrlMap does.
                        picUrlMap.put(key, key);
                    }
                }
            }
            Log.i(TAG2, "uploadedKeys 6" + uploadedKeyMap.toString());

            // Restores the baseline so initDraft keeps it instead of reloading from storage.
            originDraft = (ComplainContentDraft) savedInstanceState.getSerializable("originComplainContentDraft");
            Log.i(TAG2, "complaintReasonListResponseMap " + reasonCache);
            Log.d(TAG2, "restoreInstanceState");
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onReasonSelected(int reasonId) {
        // Called by the reason checkbox; it only records the id, which submission, drafts and the
        // change check read.
        this.checkedReasonId = reasonId;
    }

    /**
     * Base64-encodes the file off the main thread, then starts the upload on the main thread;
     * execute() passes no parameters, so the path comes from the constructor.
     */
    class ImageEncodeTask extends AsyncTask<String, Object, String> {
        private String imagePath = null;

        public ImageEncodeTask(String path) {
            imagePath = path;
        }

        @Override
        protected String doInBackground(String... params) {
            return encodeImage(params);
        }

        protected String encodeImage(String... params) {
            String encoded = null;
            encoded = BitmapHelper.encodeBase64(imagePath);
            return encoded;
        }

        @Override
        protected void onPostExecute(String b64Data) {
            onEncoded(b64Data);
        }

        protected void onEncoded(String b64Data) {
            super.onPostExecute(b64Data);
            // Runs on the main thread, where uploadImage and its callbacks may touch the views.
            uploadImage(imagePath, b64Data);
        }
    }

    /**
     * Decodes, in the background, a downsampled bitmap sized to the 64 dimension on both sides.
     */
    class ThumbnailLoadTask extends AsyncTask<String, Object, Bitmap> {
        private String imagePath = null;

        public ThumbnailLoadTask(String path) {
            imagePath = path;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeThumbnail(params);
        }

        protected Bitmap decodeThumbnail(String... params) {
            Bitmap bitmap = null;
            int width = getResources().getDimensionPixelSize(R.dimen._64);
            int height = getResources().getDimensionPixelSize(R.dimen._64);
            bitmap = BitmapHelper.decodeSampledBitmap(imagePath, width, height);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            onThumbnailLoaded(result);
        }

        protected void onThumbnailLoaded(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Skips a failed decode, or a picture removed while it was decoding.
            if (bitmap != null && imageViewMap.get(imagePath) != null) {
                ImageView imageView = (ImageView) imageViewMap.get(imagePath).findViewById(R.id.complain_img);
                imageView.setImageBitmap(bitmap);
                Logger.debug(TAG2, "bitmap size " + bitmap.getByteCount());
            }
        }
    }

}
