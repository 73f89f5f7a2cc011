/*
 * Adapter that builds one result row per question, showing its number, the user's answer, the
 * correct answer, a status icon and colour, and the question's HTML. It reads parallel arrays by
 * row position. user_answer also backs the ArrayAdapter, so its length sets the row count.
 * Recycled rows keep their looked-up child views in a ViewHolder stored as the row's tag.
 */
package com.valnevan.dashboard;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsavan.ctet.noida.R;

public class CustomList extends ArrayAdapter<String>{
	private final Activity context;
	private final String[] user_answer;
	private final Integer[] imageId;
	private final Integer[] question_show;
	private final String[] correct_answer;
	/**
	 * correct_answer and question_show must be at least as long as user_answer, since getView
	 * indexes all of them with the same position.
	 */
	public CustomList(Activity context,
			String[] user_answer,String[] correct_answer,Integer[] imageId,Integer[] question_show) {
		super(context, R.layout.test_list, user_answer);
		this.context = context;
		this.user_answer = user_answer;
		this.imageId=imageId;
		this.question_show=question_show;
		this.correct_answer=correct_answer;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = view;
		
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(R.layout.test_list, null, true);
			// configure view holder
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.txtTitle = (TextView) rowView.findViewById(R.id.qno_result);
			viewHolder.tv_useranswer=(TextView) rowView.findViewById(R.id.useranswer_image);
			viewHolder.tv_correctanswer=(TextView) rowView.findViewById(R.id.correctanswer_image);
			viewHolder.tv_status=(TextView) rowView.findViewById(R.id.tv_status);
			viewHolder.ll_qnoshow=(LinearLayout) rowView.findViewById(R.id.ll_qnoshow);
			viewHolder.wv=(WebView) rowView.findViewById(R.id.wv);
			
			// Stored as the tag so that a recycled row skips the findViewById lookups on later
			// calls.
			rowView.setTag(viewHolder);
		}

		// fill data
		ViewHolder holder = (ViewHolder) rowView.getTag();
		holder.tv_useranswer.setText(user_answer[position]);
		holder.tv_correctanswer.setText(correct_answer[position]);
		holder.txtTitle.setText(String.valueOf(question_show[position]));
		
		// The three status checks run in order and the last match wins. A wrong answer, such as
		// user "B" against correct "A", gives a cross on red. A null user answer first fails the
		// equals test, then the null check replaces the cross with the error icon on orange.
		// correct_answer entries must not be null, since equals is called on them.
		if(!(correct_answer[position].equals(user_answer[position])))
		{
			holder.tv_status.setBackgroundResource(R.drawable.cross);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#FF1300"));
		}
		if(correct_answer[position].equals(user_answer[position]))
		{
			holder.tv_status.setBackgroundResource(R.drawable.check);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#0bd318"));
		}
		if(user_answer[position]==null)
		{
			holder.tv_status.setBackgroundResource(R.drawable.error2);
			holder.ll_qnoshow.setBackgroundColor(Color.parseColor("#ff9500"));
		}
		// Question HTML is looked up by question number from question_show, not by row position.
		// ResultofTestMainActivity.questions must be filled before the list is shown.
		holder.wv.loadDataWithBaseURL(null, ResultofTestMainActivity.questions.get(question_show[position]).toString(), "text/html", "UTF-8", null);
        
		return rowView;
	}

	static class ViewHolder {
		public TextView txtTitle,tv_useranswer,tv_correctanswer,tv_status;
		public LinearLayout ll_qnoshow;
		public TextView question_flag;
		public WebView wv;
		
	}
}
