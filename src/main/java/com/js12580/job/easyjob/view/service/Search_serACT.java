/*
 * A dialog-style search screen that collects a keyword, one of two category choices and a
 * location, then opens ServiceMap with them as intent extras. The city list for the location
 * spinner comes from MemoryCache when present; otherwise ConnectReq fetches it, and the callback
 * fills citylist and rebuilds the spinner. The click listeners share state through fields: the
 * layout taps set the two check flags, the spinner listener sets code, and the search button reads
 * all of them when it builds the intent. init must run before click, because click attaches
 * listeners to the views that init looks up.
 */
package com.js12580.job.easyjob.view.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.base.UmApplication;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.CityVO;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.List;

public class Search_serACT extends BaseActivity {
    EditText tiaojian;
    Spinner spinner;
    ImageButton wd, jg;
    Button search, cancel;
    ArrayAdapter<String> adapter; //定义本地数组适配器
    /**
     * At most one of the two flags is true once the user taps a category layout, because each
     * listener sets one flag and clears the other. Both start false, and search refuses to proceed
     * until one is chosen.
     */
    boolean wdcheck = false;
    boolean jgcheck = false;
    String KeyWord;
    List<CityVO> citylist = new ArrayList<CityVO>();
    /**
     * Area code sent for non-nearby searches. It is set only by the spinner listener for positions
     * 1 and up, so it is null until such a selection happens.
     */
    String code;
    LinearLayout wdlLayout, jglLayout;
    /**
     * Never changed here, so every search sends page 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(this, savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.um_dialog_sousuoservice_activity);
        // Runs after setContentView so the window attributes it adjusts already belong to this
        // dialog.
        ChangeDialogOffset();

        ConnectReq req = new ConnectReq();
        // With a cached list, init builds the spinner with the cities right away. Without one, the
        // request is asynchronous, so init first builds a spinner holding only the two fixed
        // entries, and the callback rebuilds it once cities arrive.
        if (MemoryCache.get("CityListForService")!=null){
            citylist = (List<CityVO>)MemoryCache.get("CityListForService");

        }else {
            req.CityReq(this,callback);

        }



        init();
        click();
    }

    public void init() {
        tiaojian = (EditText) findViewById(R.id.tiaojian_edi);
        spinner = (Spinner) findViewById(R.id.spinner1);
        wd = (ImageButton) findViewById(R.id.wd_imgbtn);
        jg = (ImageButton) findViewById(R.id.jg_imgbtn);
        search = (Button) findViewById(R.id.search);
        search.setBackgroundResource(R.drawable.search_activity_search_btn_bg);
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setBackgroundResource(R.drawable.search_activity_cancel_btn_bg);
        wdlLayout = (LinearLayout) findViewById(R.id.wdlayout);
        jglLayout = (LinearLayout) findViewById(R.id.jigoulayout);
        // 将可选内容与ArrayAdapter连接起来
        initSpinner();
    }

    public void click() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyWord = tiaojian.getText().toString().trim();
                String KeyType = null;
                // Category codes: "30" for the wd option and "40" for the jg option. The flags are
                // exclusive, so at most one assignment applies.
                if (wdcheck) {
                    KeyType = "30";
                }
                if (jgcheck) {
                    KeyType = "40";
                }
                // With neither category chosen, only a toast is shown and no activity starts.
                if (!jgcheck & !wdcheck) {
                    BaseView.toastmessage(Search_serACT.this, getResources().getString(R.string.ser_search_leibie));
                } else {

                    Intent intent = new Intent(Search_serACT.this, ServiceMap.class);
                    intent.putExtra("KeyWord", KeyWord);
                    intent.putExtra("KeyType", KeyType);
                    intent.putExtra("Flag", "Search_serACT");
                    intent.putExtra("page", page);

                    // Position 0 (nearby) sends the cached x and y with an empty area code. Any
                    // other position sends the code set by the selection listener, which stays
                    // null if no item past position 0 was ever chosen.
                    if (spinner.getSelectedItemPosition() == 0) {
                        intent.putExtra("x", (String) MemoryCache.get("x"));
                        intent.putExtra("y", (String) MemoryCache.get("y"));
                        intent.putExtra("AreaCode", "");

                    } else {
                        intent.putExtra("AreaCode", code);
                    }
                    // These two markers are put in MemoryCache alongside the intent extras before
                    // ServiceMap starts.
                    MemoryCache.put("searchM", "searchM");
                    MemoryCache.put("From_Ser", "fromSer");
                    startActivity(intent);

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide animation is applied right after finish so it plays for this close.
                // Back key handling below uses the same pair.
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        wdlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wd.setBackgroundResource(R.drawable.search_select_btn_press_down);
                jg.setBackgroundResource(R.drawable.search_select_btn);
                wdcheck = true;
                jgcheck = false;
            }
        });
        jglLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wd.setBackgroundResource(R.drawable.search_select_btn);
                jg.setBackgroundResource(R.drawable.search_select_btn_press_down);
                wdcheck = false;
                jgcheck = true;
            }
        });
    }

    private void initSpinner() {
        // A new adapter is made on each call and replaces the old one, so rebuilding from the
        // callback does not duplicate the two fixed entries.
        adapter = new ArrayAdapter<>(this
                , R.layout.v_spinner_item);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        // 添加可选内容：周边、手动及各城市
        adapter.add(getResources().getString(R.string.ser_search_zhoubian));
        adapter.add(getResources().getString(R.string.search_manual));
        for (int i = 0; i < citylist.size(); i++) {
            adapter.add(citylist.get(i).getAreaName());
        }
        spinner.setAdapter(adapter);
        // 添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Positions map as follows: 0 (nearby) leaves code untouched, because search sends
                // coordinates for it instead; 1 (manual) sets the fixed code "0000000"; 2 and
                // above index the city list offset by two. For example, position 4 reads
                // citylist.get(2).
                if (position == 1) {
                    code = "0000000";
                    UMLog.i("aaa", code);
                } else if (position > 1) {
                    // 前两项是固定选项，城市从下标2开始
                    code = citylist.get(position - 2).getAreaCode();
                    UMLog.i("aaa", code + citylist.get(position - 2).getAreaName());
                }

            }

            // 未选择时的处理
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen the same way as the cancel button. The method returns false for
        // every key, so it reports no key as handled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        return false;
    }
    /**
     * Receives the city-list response. On a successful result, each item is cast to CityVO and
     * appended, and then the spinner is rebuilt. A null or unsuccessful result leaves the spinner
     * with its two fixed entries.
     */
    HttpCallback callback = new HttpCallback() {

        @Override
        public void onResult(Object object) {
            ModelResult result = (ModelResult)object;
            if(result!=null&&result.isSuccess()){
                List<BaseVO> list = result.getList();
                for (BaseVO baseVO : list) {
                    CityVO vo = (CityVO)baseVO;
                    citylist.add(vo);
                    // The same list reference is stored on every pass, so the cache ends up
                    // holding the full list once the loop finishes.
                    MemoryCache.put("CityListForService", citylist);
                }
                initSpinner();
            }

        }
    };
    /**
     * Nudges the dialog window by a fixed offset chosen from the screen size. Any screen at least
     * 480 wide and 800 tall gets (-10, -7), exactly 320×480 gets (-10, -4), and exactly 240×320
     * gets (-10, -7). Other sizes keep the default position. For example, 720×1280 takes the first
     * branch, while 800×480 fails every test and is left unchanged.
     */
    private void ChangeDialogOffset(){
        int[] screensize = UmApplication.getScreenSize();
        int width = screensize[0];
        int height = screensize[1];
        if (width>=480&&height>=800) { //800
            UMLog.i("dialog_offset", "800");
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.x = -10;
            params.y = -7;
            this.getWindow().setAttributes(params);
        }else if (width==320&&height==480){ //480
            UMLog.i("dialog_offset", "480");
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.x = -10;
            params.y = -4;
            this.getWindow().setAttributes(params);
        }else if (width==240&&height==320){ //320
            UMLog.i("dialog_offset", "320");
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.x = -10;
            params.y = -7;
            this.getWindow().setAttributes(params);
        }
    }

}
