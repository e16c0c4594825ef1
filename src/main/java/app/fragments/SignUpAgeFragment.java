/*
 * Collects gender and birth month and year on a sign-up page, stores them in the shared
 * SdkApplication.userProfile, and shows the resulting age. onViewCreated binds the views, defaults
 * the gender, and makes a tap on the container open the picker dialog built by showAgePicker. The
 * dialog's OK button calls onAgeSelected, which saves the picks, recomputes the age and clears any
 * error look through onReset. onPageChanged and onReset switch between the error background, icon
 * and message and the normal look. months must be loaded in onViewCreated before showAgePicker
 * runs, because it sizes the month picker.
 */
package app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

import app.R;
import app.core2.SdkApplication;
import app.deeplink.ContextUtils;
import app.listeners2.PageListener;

import lanvora.sdk.protobuf.Gender;

public class SignUpAgeFragment extends Fragment implements PageListener {

    public TextView selectAgeLabel;
    public RadioGroup genderGroup;
    public TextView selectedAge;
    public ImageView icon;
    public View containerView;
    public TextView errorView;

    public View rootView;

    /**
     * Month names from resources, indexed from 0 like Calendar.MONTH and the stored birthMonth, so
     * index 0 is the first month.
     */
    public String[] months;

    @Override
    public void onReset() {
        // Theme attributes are resolved against the activity, so this needs the fragment attached
        // and onViewCreated already run; otherwise the view fields are null.
        rootView.setBackgroundResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp2Background));
        icon.setImageResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp2AgeIcon));
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageChanged(int errorText) {
        // errorText is a string resource id, which is why it goes through setText(int) rather than
        // being shown as a number.
        rootView.setBackgroundResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp2BackgroundError));
        icon.setImageResource(ContextUtils.getThemeResourceId(getActivity(), R.attr.signUp2AgeIconError));
        errorView.setText(errorText);
        errorView.setVisibility(View.VISIBLE);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_2, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        errorView = (TextView) view.findViewById(R.id.sign_up_2_error);
        containerView = view.findViewById(R.id.sign_up_2_container);
        icon = (ImageView) view.findViewById(R.id.sign_up_2_icon);
        selectAgeLabel = (TextView) view.findViewById(R.id.sign_up_2_select_age);
        selectedAge = (TextView) view.findViewById(R.id.sign_up_2_selected_age);
        genderGroup = (RadioGroup) view.findViewById(R.id.sign_up_2_gender);

        // The profile is set to MALE each time the view is created, before any radio change, so it
        // holds a gender even if the group is never touched; an earlier choice is overwritten.
        SdkApplication.userProfile.gender = Gender.MALE;
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Every checked id except the male button, including -1 when the group is cleared,
                // is stored as FEMALE.
                if (checkedId == R.id.sign_up_2_male) {
                    SdkApplication.userProfile.gender = Gender.MALE;
                } else {
                    SdkApplication.userProfile.gender = Gender.FEMALE;
                }
            }
        });

        months = getResources().getStringArray(R.array.months);

        containerView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showAgePicker(SignUpAgeFragment.this);
            }
        });

        // When the profile already holds a birth date, the age is rebuilt from it. For example, if
        // the current month index is 2, birthMonth is 5 and the years differ by 40, the birthday
        // has not come yet and the age is 40 - 1 = 39.
        if (SdkApplication.userProfile.dirty) {
            int age = 0;
            // Only months are compared, so in the birth month itself the birthday counts as
            // already passed.
            if (Calendar.getInstance().get(Calendar.MONTH) >= SdkApplication.userProfile.birthMonth) {
                age = Calendar.getInstance().get(Calendar.YEAR) - SdkApplication.userProfile.birthYear;
            } else {
                age = Calendar.getInstance().get(Calendar.YEAR) - SdkApplication.userProfile.birthYear - 1;
            }
            selectedAge.setText(String.valueOf(age));
            selectedAge.setVisibility(View.VISIBLE);
            selectAgeLabel.setVisibility(View.GONE);
        }
    }

    public static void showAgePicker(final SignUpAgeFragment fragment){
        Dialog d = new Dialog(fragment.getContext(),
            ContextUtils.getThemeResourceId(
                fragment.getActivity(), R.attr.dialogTheme));
        d.setContentView(R.layout.dialog_age);
        // The dialog window is fixed at 160 by 260 dp, converted to pixels for the activity's
        // screen density.
        d.getWindow().setLayout(
            ContextUtils.dpToPx(160, fragment.getActivity()),
            ContextUtils.dpToPx(260,  fragment.getActivity()));

        final NumberPicker monthPicker = (NumberPicker) d.findViewById(R.id.month);
        final NumberPicker yearPicker = (NumberPicker) d.findViewById(R.id.year);

        View ok_button = d.findViewById(R.id.ok_button);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickers and the dialog are handed over so onAgeSelected can read the values
                // and dismiss the dialog.
                fragment.onAgeSelected(monthPicker, yearPicker, d, v);
            }
        });

        monthPicker.setMinValue(0);
        // The range 0 to months.length - 1 matches the array given to setDisplayedValues, so each
        // value shows its month name.
        monthPicker.setMaxValue(fragment.months.length - 1);
        monthPicker.setValue(SdkApplication.userProfile.birthMonth);
        monthPicker.setDisplayedValues(fragment.months);
        monthPicker.requestFocus();

        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Offered years run from 115 years ago to 8 years ago. With current year Y, that is Y-115
        // to Y-8, which gives ages of roughly 8 to 115.
        yearPicker.setMinValue(year - 115);
        yearPicker.setMaxValue(year - 8);
        yearPicker.setValue(SdkApplication.userProfile.birthYear);

        d.show();
    }

    public void onAgeSelected(final NumberPicker monthPicker, final NumberPicker yearPicker, final Dialog d, View mm){

            // The month is logged as 1-based for reading, while the value that gets stored stays
            // 0-based.
            Log.e("age dialog", "positive click: picked: " + (monthPicker.getValue() + 1) + "year: " + yearPicker.getValue());
            SdkApplication.userProfile.setBirthMonth(monthPicker.getValue());
            SdkApplication.userProfile.setBirthYear(yearPicker.getValue());

            int age = 0;
            // Applies the same month-only birthday rule as onViewCreated, using the picker values
            // directly.
            if (Calendar.getInstance().get(Calendar.MONTH) >= monthPicker.getValue()) {
                age = Calendar.getInstance().get(Calendar.YEAR) - yearPicker.getValue();
            } else {
                age = Calendar.getInstance().get(Calendar.YEAR) - yearPicker.getValue() - 1;
            }
            selectedAge.setText(String.valueOf(age));
            selectedAge.setVisibility(View.VISIBLE);
            selectAgeLabel.setVisibility(View.GONE);
            // A completed choice clears any error shown for this page before the dialog closes.
            onReset();
            d.dismiss();
    }

}
