/*
 * Phone-number entry dialog built on AlertMessageDialog: it builds a list of countries, picks one
 * whose mobile prefix is written into the phone field, and keeps that prefix at the start of the
 * field while the user types. A country spinner is shown only when more than one country is
 * listed; otherwise it is hidden. The chosen country lives in the static selectedCountry, which
 * every instance shares and which the text watcher, the spinner listener and isForeignCountry all
 * read. Callers read the result through getPhoneNumber, which returns the prefix together with
 * whatever was typed after it.
 */
package app.dialogs;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.R;
import app.core2.SdkPreferences;
import app.deeplink.ContextUtils;
import app.network.Logger;
import lanvora.sdk.protobuf.Country;

public class PhoneVerifyDialog extends AlertMessageDialog {
    public static final String TAG3 = PhoneVerifyDialog.class.getSimpleName();

    public TextInputLayout phoneInputLayout;
    public EditText phoneField;

    public String phoneNumber;

    /**
     * Rebuilt on every onViewCreated; a spinner position maps directly to an index in this list.
     */
    public List<Country> countries;

    /**
     * Static, so it outlives the dialog and is shared across instances; null until onViewCreated
     * first runs.
     */
    public static Country selectedCountry;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_verify_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentActivity context = getActivity();

        countries = new ArrayList<>();

        // The single built-in entry uses the three-letter ISO code from Locale.US.getISO3Country
        // and the "+1" prefix.
        countries.add(Country.newBuilder()
                .setCountryCode(Locale.US.getISO3Country())
                .setMobilePrefix("+1")
                .setIconUrl("https://cdn.example/country_flags/US.png")
                .setName("US").build());




        phoneField = view.findViewById(R.id.dialog_verify_phone);

        phoneInputLayout = view.findViewById(R.id.phone_input);

        Spinner phonePrefixSpinner = view.findViewById(R.id.country_spinner);

        // Three cases by list size: none only logs, one hides the spinner and takes that entry,
        // more fills the spinner, which also needs a non-null activity for the adapter and theme
        // lookups. With the one entry added above, the single-country case is taken.
        if(countries.size() == 0) {
            Logger.logDebugWithTag(PhoneVerifyDialog.class.getSimpleName(), "No available countries in phone verification dialog. Somethings is fishy");
        }else if(countries.size() == 1)
        {

            phonePrefixSpinner.setVisibility(View.GONE);

            selectedCountry = countries.get(0);

        }else if (context != null) {
            // Theme attribute resolved to the layout used for each spinner row.
            int message = ContextUtils.getThemeResourceId(context, R.attr.countrySelectionSpinnerItem);

            List<String> countryList = new ArrayList<>();

            for(Country cnt : countries)
            {
                countryList.add(cnt.getName());

                // Matches the stored country case-insensitively; if several entries match, the
                // last one wins here, while the preselection loop below stops at the first.
                if(cnt.getCountryCode().equalsIgnoreCase(SdkPreferences.instance.getCountry()))
                {
                    selectedCountry = cnt;
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, message, countryList);

            // Tints the spinner background with the theme's primary color, resolved against the
            // activity.
            phonePrefixSpinner.getBackground().setColorFilter(ContextCompat.getColor(context, ContextUtils.getThemeResourceId(context, R.attr.colorPrimary)), PorterDuff.Mode.SRC_ATOP);
            phonePrefixSpinner.setAdapter(adapter);

            phonePrefixSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes countries directly because countryList was filled in
                    // the same order.
                    PhoneVerifyDialog.selectedCountry = countries.get(position);

                    //move caret to the end of the text
                    android.text.Selection.setSelection(phoneField.getText(), phoneField.getText().length());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            // preselect the prefix that matches the country we are in (default if not found)

            int spinnerPosition = 0;

            for(int i=0;i<countries.size();i++)
            {
                if(countries.get(i).getCountryCode().equalsIgnoreCase(SdkPreferences.instance.getCountry()))
                {
                    spinnerPosition = i;
                    break;
                }
            }

            phonePrefixSpinner.setSelection(spinnerPosition);
        }

        // Runs on every path, so the prefix below always comes from the first list entry; with an
        // empty list get(0) throws IndexOutOfBoundsException.
        selectedCountry = countries.get(0);

        // The prefix is wrapped in a font-color tag and parsed with Html.fromHtml so it shows
        // styled in the field; the caret is then moved past it so typing starts after the prefix.
        String firstPrefix = "<font color='#999999'>"+selectedCountry.getMobilePrefix() + " " + " </font>";
        phoneField.setText(Html.fromHtml(firstPrefix));
        android.text.Selection.setSelection(phoneField.getText(), phoneField.getText().length());

        phoneField.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                              }

                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {

                                              }

                                              @Override
                                              public void afterTextChanged(Editable s) {

                                                  try {

                                                      // If an edit removed or changed the prefix, for
                                                      // example deleting back to "+" when the prefix is
                                                      // "+1", the field is reset to just "+1 " with the
                                                      // caret at the end. The setText call fires this
                                                      // watcher again, but that text starts with the
                                                      // prefix, so the second pass does nothing.
                                                      if (!s.toString().startsWith(selectedCountry.getMobilePrefix())) {

                                                          String displayedPrefix = selectedCountry.getMobilePrefix() + " ";
                                                          String phonePrefix = "<font color='#999999'>" + displayedPrefix + "</font>";
                                                          phoneField.setText(Html.fromHtml(phonePrefix));

                                                          //move caret to the end of the text
                                                          android.text.Selection.setSelection(phoneField.getText(), phoneField.getText().length());

                                                          return;
                                                      }
                                                  }catch (NullPointerException e)
                                                  {
                                                      // Reached on a NullPointerException, such as from a
                                                      // null selectedCountry; it is logged and the text is
                                                      // left as it is.
                                                      Logger.logErrorWithException(this ,"Error formating phone number dialog: null pointer", e);

                                                  }


                                              }
                                          });


    }

    /**
     * Returns the whole field text, so the result begins with the country prefix rather than only
     * the typed digits.
     */
    public String getPhoneNumber() {
        return phoneField.getText().toString();
    }

    /**
     * Reports whether the chosen country differs from the stored one, and false when none is
     * chosen. The check uses case-sensitive equals, unlike the case-insensitive matching in
     * onViewCreated, so "usa" against "USA" counts as foreign.
     */
    public boolean isForeignCountry() {



        if (selectedCountry == null)
            return false;

        return !SdkPreferences.instance.getCountry().equals(selectedCountry.getCountryCode());
    }

}
