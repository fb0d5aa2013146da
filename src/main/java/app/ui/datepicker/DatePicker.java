/*
 * Horizontal date picker built from three NumberPickers for year, month and day, kept within
 * minDate and maxDate. Every change flows the same way. A wheel move is turned into a candidate
 * date in tempDate and passed to setDate. updateDate clamps it into selectedDate, and
 * updatePickers rebuilds each wheel's range and value from selectedDate. Listeners are notified
 * only from setDate. initView must run before anything else, because updatePickers reads minDate
 * and maxDate.
 */
package app.ui.datepicker;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends LinearLayout
{
	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private NumberPicker dayPicker;
	
	private OnDateChangedListener dateChangedListener;
	
	/**
	 * 已选择的日期
	 * */
	private Calendar selectedDate = Calendar.getInstance();
	
	/**
	 * 日期选择器中最大的日期
	 * */
	private Calendar maxDate;
	
	/**
	 * 日期选择器中最小的日期
	 * */
	private Calendar minDate;
	
	/**
	 * 中转给Picker用的临时日期
	 * */
	private Calendar tempDate = Calendar.getInstance();
	
	/**
	 * 月份
	 * */
	private String[] shortMonths = new DateFormatSymbols().getShortMonths();
	
	/**
	 * Set in initView to the highest month index plus one, which is 12 for the Gregorian calendar.
	 */
	private int monthCount = 0;
	
	public DatePicker(Context context)
	{
		super(context);
		
		initView(context, null);
	}
	
	public DatePicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context, attrs);
	}
	
	public DatePicker(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}
	
	@TargetApi(21)
	public DatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context, attrs);
	}
	
	private void initPickers()
	{
		yearPicker = createPicker();
		yearPicker.setMinValue(1900);
		yearPicker.setMaxValue(2099);
		
		LayoutParams yearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		yearParams.rightMargin = 20;
		addView(yearPicker, yearParams);
		
		monthPicker = createPicker();
		yearPicker.setMinValue(0);
		yearPicker.setMaxValue(monthCount);
		LayoutParams monthParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		monthParams.rightMargin = 20;
		addView(monthPicker, monthParams);
		
		dayPicker = createPicker();
		addView(dayPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * 设置日期并限制在最小和最大日期之间
	 */
	private void updateDate(int year, int month, int dayOfMonth, boolean callbackIfChanged)
	{
		// Out-of-range dates are replaced by the bound's exact millis. This makes selectedDate
		// equal that bound, which is what puts updatePickers into its bounded branches.
		selectedDate.set(year, month, dayOfMonth);
		
		if (selectedDate.before(minDate))
		{
			selectedDate.setTimeInMillis(minDate.getTimeInMillis());
		}
		else if (selectedDate.after(maxDate))
		{
			selectedDate.setTimeInMillis(maxDate.getTimeInMillis());
		}
		
		updatePickers();
		
		if (callbackIfChanged)
		{
			notifyDateChanged();
		}
	}
	
	private void notifyDateChanged()
	{
		if (dateChangedListener != null)
		{
			dateChangedListener.onDateChanged(DatePicker.this, getYear(), getMonth(), getDayOfMonth());
		}
	}
	
	/**
	 * Turns one wheel's old and new values into a step on the current date. A day wheel wrapping
	 * from the month's last day to 1 moves forward one day instead of back, so 31 to 1 in January
	 * gives February 1. Likewise a month move from 11 to 0 advances into the next year.
	 */
	NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener()
	{
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal)
		{
			tempDate.setTimeInMillis(selectedDate.getTimeInMillis());
			
			if (picker == dayPicker)
			{
				int maxDayOfMonth = tempDate.getActualMaximum(Calendar.DAY_OF_MONTH);
				if (oldVal == maxDayOfMonth && newVal == 1)
				{
					tempDate.add(Calendar.DAY_OF_MONTH, 1);
				}
				else if (oldVal == 1 && newVal == maxDayOfMonth)
				{
					tempDate.add(Calendar.DAY_OF_MONTH, -1);
				}
				else
				{
					tempDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
				}
			}
			else if (picker == monthPicker)
			{
				if (oldVal == 11 && newVal == 0)
				{
					tempDate.add(Calendar.MONTH, 1);
				}
				else if (oldVal == 0 && newVal == 11)
				{
					tempDate.add(Calendar.MONTH, -1);
				}
				else
				{
					tempDate.add(Calendar.MONTH, newVal - oldVal);
				}
			}
			else if (picker == yearPicker)
			{
				// The year is set directly. With the default lenient calendar, February 29 moved
				// to a non-leap year rolls over to March 1.
				tempDate.set(Calendar.YEAR, newVal);
			}
			else
			{
				throw new IllegalArgumentException();
			}
			
			// 用户滑动结束后不直接调用通知，而是在更新完成本身对象成员变量后调用
			setDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DAY_OF_MONTH));
		}
	};
	
	private NumberPicker createPicker()
	{
		NumberPicker picker = new NumberPicker(getContext());
		// Blocking descendant focus keeps the picker's text field from being focused for keyboard
		// entry, so values change only by scrolling.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
		{
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			{
				valueChangeListener.onValueChange(picker, oldVal, newVal);
			}
		});
		
		return picker;
	}
	
	private void updatePickers()
	{
		// Update day picker.
		if (selectedDate.equals(minDate))
		{
			// Binded to min date.
			dayPicker.setMinValue(selectedDate.get(Calendar.DAY_OF_MONTH));
			dayPicker.setMaxValue(selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
			dayPicker.setWrapSelectorWheel(false);
			
			// Month picker.
			monthPicker.setDisplayedValues(null);
			monthPicker.setMinValue(selectedDate.get(Calendar.MONTH));
			monthPicker.setMaxValue(selectedDate.getActualMaximum(Calendar.MONTH));
			monthPicker.setWrapSelectorWheel(false);
		}
		else if (selectedDate.equals(maxDate))
		{
			// Binded to max date.
			dayPicker.setMinValue(selectedDate.getActualMinimum(Calendar.DAY_OF_MONTH));
			dayPicker.setMaxValue(selectedDate.get(Calendar.DAY_OF_MONTH));
			dayPicker.setWrapSelectorWheel(false);
			
			// Month picker.
			monthPicker.setDisplayedValues(null);
			monthPicker.setMinValue(selectedDate.getActualMinimum(Calendar.MONTH));
			monthPicker.setMaxValue(selectedDate.get(Calendar.MONTH));
			monthPicker.setWrapSelectorWheel(false);
		}
		else
		{
			// Not bounded to min or max date.
			dayPicker.setMinValue(1);
			dayPicker.setMaxValue(selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
			dayPicker.setWrapSelectorWheel(true);
			
			// Month picker.
			monthPicker.setDisplayedValues(null);
			monthPicker.setMinValue(0);
			monthPicker.setMaxValue(11);
			monthPicker.setWrapSelectorWheel(true);
		}
		
		// Display the shown month names.
		String[] displayedValues = Arrays.copyOfRange(shortMonths, monthPicker.getMinValue(), monthPicker.getMaxValue() + 1);
		monthPicker.setDisplayedValues(displayedValues);
		
		// Update year picker.
		yearPicker.setMinValue(minDate.get(Calendar.YEAR));
		yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
		yearPicker.setWrapSelectorWheel(false);
		// The ranges are applied before any setValue call, so a value is never set outside the
		// range of its own wheel.
		yearPicker.setValue(selectedDate.get(Calendar.YEAR));
		// Set values.
		monthPicker.setValue(selectedDate.get(Calendar.MONTH));
		dayPicker.setValue(selectedDate.get(Calendar.DAY_OF_MONTH));
	}
	
	protected void initView(Context context, AttributeSet attrs)
	{
		setOrientation(HORIZONTAL);
		
		Calendar startDate = Calendar.getInstance(); // The current date
		
		// Month indexes run from 0, so the count is the highest index plus one.
		monthCount = startDate.getActualMaximum(Calendar.MONTH) + 1;
		
		minDate = Calendar.getInstance();
		// The bounds start at January 1 of 1900 and of 2100, keeping the current time of day.
		minDate.set(1900, Calendar.JANUARY, 1);
		maxDate = Calendar.getInstance();
		maxDate.set(2100, Calendar.JANUARY, 1);
		
		initPickers();
		
		// false means the starting date is set without notifying a listener.
		updateDate(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), false);
	}
	
	/**
	 * 获取当前设置的日期的“日”部分，如23
	 * */
	public int getDayOfMonth()
	{
		return selectedDate.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 获取当前日期选择器可以选择的最大日期
	 * */
	public Calendar getMaxDate()
	{
		return maxDate;
	}
	
	/**
	 * 获取当前日期选择器可以选择的最小日期
	 * */
	public Calendar getMinDate()
	{
		return minDate;
	}
	
	/**
	 * 获取当前设置的日期的“月”部分，如2表示3月，0表示1月
	 * */
	public int getMonth()
	{
		return selectedDate.get(Calendar.MONTH);
	}
	
	/**
	 * 获取表示“天”的NumberPicker
	 * */
	public NumberPicker getPickerDay()
	{
		return dayPicker;
	}
	
	/**
	 * 获取表示“月”的NumberPicker
	 * */
	public NumberPicker getPickerMonth()
	{
		return monthPicker;
	}
	
	/**
	 * 获取表示“年”的NumberPicker
	 * */
	public NumberPicker getPickerYear()
	{
		return yearPicker;
	}
	
	/**
	 * 获取当前设置的日期的“年”部分，如2014
	 * */
	public int getYear()
	{
		return selectedDate.get(Calendar.YEAR);
	}
	
	/**
	 * 通过年月日来设置选择器的日期
	 * */
	public void setDate(int year, int month, int dayOfMonth)
	{
		// Unlike initView and the min/max setters, this path always notifies the listener, even
		// when clamping leaves the date unchanged.
		updateDate(year, month, dayOfMonth, true);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		yearPicker.setEnabled(enabled);
		monthPicker.setEnabled(enabled);
		dayPicker.setEnabled(enabled);
	}
	
	/**
	 * 设置当前日期选择器可以选择的最大日期
	 * */
	public void setMaxDate(long timeInMillis)
	{
		tempDate.setTimeInMillis(timeInMillis);
		
		// Days are compared by year and day of year only, so a new time on the same day is
		// ignored.
		if (tempDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) && tempDate.get(Calendar.DAY_OF_YEAR) == maxDate.get(Calendar.DAY_OF_YEAR))
		{
			// same day, nothing to update
			return;
		}
		maxDate.setTimeInMillis(timeInMillis);
		// Clamping here changes selectedDate without notifying the listener.
		if (selectedDate.after(maxDate))
		{
			selectedDate.setTimeInMillis(maxDate.getTimeInMillis());
		}
		updatePickers();
	}
	
	/**
	 * 设置当前日期选择器可以选择的最小日期
	 * */
	public void setMinDate(long timeInMillis)
	{
		tempDate.setTimeInMillis(timeInMillis);
		
		if (tempDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) && tempDate.get(Calendar.DAY_OF_YEAR) == minDate.get(Calendar.DAY_OF_YEAR))
		{
			// same day, nothing to update
			return;
		}
		minDate.setTimeInMillis(timeInMillis);
		// As with the maximum, a selection pulled up to the new minimum is not reported to the
		// listener.
		if (selectedDate.before(minDate))
		{
			selectedDate.setTimeInMillis(minDate.getTimeInMillis());
		}
		updatePickers();
	}
	
	/**
	 * 可以设置警听器，在日期改变的时候调用
	 * */
	public void setOnDateChangedListener(OnDateChangedListener dateChangedListener)
	{
		this.dateChangedListener = dateChangedListener;
	}
	
	public interface OnDateChangedListener
	{
		/**
		 * monthOfYear is 0-based, as returned by getMonth.
		 */
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}
}
