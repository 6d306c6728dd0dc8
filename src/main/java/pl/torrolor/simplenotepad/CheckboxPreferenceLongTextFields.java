/*
 * Extends the AndroidX checkbox preference so its title and summary can wrap onto as many as three
 * lines instead of being held to one. Both constructors only pass their arguments to the
 * superclass; the work happens each time the preference row is bound to a view.
 */
package pl.torrolor.simplenotepad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

public class CheckboxPreferenceLongTextFields extends CheckBoxPreference
{
		  
  public CheckboxPreferenceLongTextFields(
        Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
  
  public CheckboxPreferenceLongTextFields(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
  
  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      
      TextView titleView = (TextView) holder.findViewById(android.R.id.title);
      
      titleView.setSingleLine(false);
      titleView.setMaxLines(3);
      
      TextView summaryView = (TextView) holder.findViewById(android.R.id.summary);
      
      summaryView.setSingleLine(false);
      summaryView.setMaxLines(3);
  }
	
}
