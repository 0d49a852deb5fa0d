/*
 * Lists the current user's exchange history. onCreate builds the views and the histories list,
 * binds the adapter over that same list, then requests the records through Volley. A reply is
 * parsed on the UI thread and appended to histories, and the adapter is then notified. A failed
 * request offers a retry dialog. Tapping a row shows a centred toast with that record's status,
 * address, recipient and mobile.
 */
package com.xm.weigan.userInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.xm.weigan.R;
import com.xm.weigan.adapter.ExchangHistoryAdapter;
import com.xm.weigan.application.AppData;
import com.xm.weigan.type.ExchangHistory;
import com.xm.weigan.utils.F;
import com.xm.weigan.utils.UserInfo;
import com.xm.weigan.utils.Utils;
import com.xm.weigan.volley.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*
 * 积分兑换记录列表
 */
public class ExchangeHistoryActivity extends Activity implements View.OnClickListener{
    private ListView mListview;
    private Gson gson;
    private List<ExchangHistory> histories;
    private ExchangHistoryAdapter adapter;
    private TextView backTextView;
    private FrameLayout actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_history);
        // Must run before the adapter is built, because it creates histories; the adapter and the
        // activity share that one list, so rows added later show after notifyDataSetChanged.
        initView();
        adapter = new ExchangHistoryAdapter(this,R.layout.listitem_jifen,histories);
        mListview.setAdapter(adapter);
        getData();
    }

    private void getData(){
         StringRequest request = new StringRequest("http://www.shop.example/index.php?mod=phone&act=huanlog&uid=" + UserInfo.getUserId(),
                 new Response.Listener<String>() {
                     @Override
                     public void onResponse(String response) {
                         // A body shorter than 10 characters, such as a 2-character "[]", counts
                         // as having no records and is not parsed.
                         if (response.length() < 10) {
                             F.makeLog("你没有交易记录");
                             F.makeToast("你没有兑换记录");

                         } else {
                             Type listtype = new TypeToken<List<ExchangHistory>>() {
                             }.getType();
                             List<ExchangHistory> temp = new ArrayList<ExchangHistory>();
                             try {
                                 // Parsed directly in the Volley callback, which runs on the main
                                 // thread.
                                 temp = gson.fromJson(response, listtype);
                             } catch (JsonSyntaxException e) {
                                 // not a list (an error object): nothing is added
                                 e.printStackTrace();
                             }
                             histories.addAll(temp);
                             F.makeLog("jifen length" + histories.size());
                             // Notifies only when the list is non-empty, so a reply that parsed to
                             // nothing leaves the view unchanged.
                             if(histories.size()>0)
                              adapter.notifyDataSetChanged();
                         }
                     }
                 }, new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError error) {
                 error.printStackTrace();
                 F.makeToast("连接失败");
                 // Offers a retry: OK calls getData again, issuing a fresh request tagged the same
                 // way, and Cancel only dismisses the dialog.
                 final AlertDialog.Builder builder = new AlertDialog.Builder(ExchangeHistoryActivity.this);
                 builder.setTitle("网络连接失败")
                         .setMessage("是否重新连接")
                         .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 getData();
                             }
                         }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         dialog.dismiss();
                     }
                 });
                 builder.show();
             }
         });
        // Tagged with this activity, the same tag that onStop passes to RequestManager.cancelAll.
        RequestManager.addRequest(request, this);
    }

    private void initView(){
        mListview = (ListView) findViewById(R.id.id_jifen_listView);
        gson = new Gson();
        histories = new ArrayList<ExchangHistory>();

        actionBar = (FrameLayout)findViewById(R.id.action_bar);
        Utils.initActionbar(actionBar,"返回",  "积分兑换记录", null);
        backTextView = (TextView) findViewById(R.id.tv_back);
        backTextView.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list has no header views, so position indexes histories directly; adding a header
        // would shift every index by one.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExchangHistory his = histories.get(position);
                String toastString = "兑换状态："+his.getStatus()+"\n收货地址："+his.getAddress()+"\n收件人："+
                        his.getRealname() + "\n手机："+his.getMobile();
                Toast toast = Toast.makeText(AppData.getContext(),toastString,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the requests queued with this activity as their tag, including any retry started
        // from the dialog.
        RequestManager.cancelAll(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back text view is registered with this listener, and it closes the screen.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
