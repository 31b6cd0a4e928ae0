/*
 * Edits one profile field: the "type" extra picks the title and typeCode, the "value" extra fills
 * the text box, and the save button hands the rest to ModifySubmitListener.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ModifyDetailActivity extends SwipeBackActivity{ 
	private TextView titleView;
	EditText valueEdit;
	String type;
	/**
	 * 1 stands for name, 2 for address, 3 for hoster and 4 for re; any other type leaves it at 0
	 * with the default title.
	 */
	int typeCode;
	private Button saveButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uinfodetail);
		activity = this;
		titleView = (TextView) findViewById(R.id.tv_title);
		valueEdit = (EditText) findViewById(R.id.editText);
		((LinearLayout)findViewById(R.id.header_left)).setOnClickListener(new ModifyDetailBackListener(this));
		Intent intent = getIntent();
		// The launching intent has to carry extras with a "type" string, or these lookups fail.
		type = intent.getExtras().getString("type");
		if(type.equals("name")){
			titleView.setText("更改名字");
			typeCode =1;
		}else if(type.equals("address")){
			titleView.setText("更改地址");
			typeCode =2;
			// The tip view is shown only when editing the address.
			findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
		}else if(type.equals("hoster")){
			titleView.setText("业主名字");
			typeCode =3;
		}else if(type.equals("re")){
			titleView.setText("关系");
			typeCode =4;
		}
		String content = intent.getExtras().getString("value");
		valueEdit.setText(content);
		
		saveButton = (Button)findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new ModifySubmitListener(this));
	}
	
}
