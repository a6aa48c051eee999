/*
 * Provides an on-screen keyboard, inflated from a layout into a ViewFlipper, that types into one
 * EditText in place of the system input method. The constructor inflates the layout, wires 31
 * character keys plus space, shift, backspace and a switch key, and installs itself as the
 * EditText's touch listener, so every touch on the field hides the system keyboard and re-shows
 * this one. Character keys append their tag, not their label, so the tag tables decide what is
 * typed. The shift key swaps labels and tags between two 31-entry tables, and the switch key
 * removes this keyboard and asks for the system keyboard instead.
 */
package com.jalnetor.panaflex.banner.maker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class UrduKeyBoard implements View.OnClickListener, View.OnTouchListener {
    private EditText mEditText;
    /**
     * Holds the 31 character keys in layout order; the shift loops set mB[i] from entry i of sL or
     * cL, so a table longer than 31 would throw ArrayIndexOutOfBoundsException.
     */
    private Button mB[] = new Button[31];
    private Button mBSpace, mBChange, mBack, mNum, mEnter;
    ViewFlipper viewFlipper;
    private Context context;
    private LayoutInflater inflater;
    private View keyboardView;
    private SharedPreferences settingPreference;

    int heigth = 0, width = 0;


    /**
     * Shifted table: entry i becomes both the label and the typed tag of mB[i] while shift is on.
     */
    private String sL[] = { "\u0622", "\u0628", "\u062b", "\u0688", "\u0651", "\u064b", "\u063a", "\u062d",
            "\u064d", "\u0636", "\u062e", "\u0644", "\u064b", "\u06ba", "\u06c3", "\u067e", "\u0642", "\u0691",
            "\u0635", "\u0679", "\u0626", "\u0638", "\u0624", "\u0698", "\u06d2", "\u0630", "\u2018\u00a0",
            "\u2019", "\u061f", ".", ","};
    /**
     * Unshifted table, used the same way as sL; the tag the layout gives the shift button decides
     * which table the keys start on.
     */
    private String cL[] = { "\u0627", "\u0628", "\u0686", "\u062f", "\u0639", "\u0641", "\u06af", "\u06be",
            "\u06cc", "\u062c", "\u06a9", "\u0644", "\u0645", "\u0646", "\u0647", "\u067e", "\u0642", "\u0631",
            "\u0633", "\u062a", "\u0621", "\u0637", "\u0648", "\u0634", "\u06d2", "\u0632", "\u2018\u00a0",
            "\u2019", "\u061f", ".", ","};

    private String nS[] = { "!", ")", "'", "#", "3",
            "$", "%", "&", "8", "*", "?", "/", "+", "-", "9", "0", "1", "4",
            "@", "5", "7", "(", "2", "\"", "6", "_", "]", "[", "<", ">", "|"};

    /**
     * Replaces any touch listener already set on the EditText, because the constructor registers
     * this object as its listener.
     */
    public UrduKeyBoard(Context context, EditText editText,
                        ViewFlipper viewFlipper, TextView header) {

        mEditText = editText;
        this.context = context;
        this.viewFlipper = viewFlipper;

        mhideDefaultKeyboard(mEditText);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so the flipper can adopt it; this same view is later removed and
        // re-added rather than inflated again.
        keyboardView = inflater.inflate(R.layout.keyboard, null);
         viewFlipper.addView(keyboardView);


        // Must run after inflation, since every key is looked up inside keyboardView.
        setKeyboardKeys();
        Typeface.createFromAsset(context.getAssets(),
                "akshar.ttf");



        mEditText.setOnTouchListener(this);


    }


    /**
     * Uses the EditText's window token to close the system keyboard for that window; flag 0 hides
     * it however it was opened.
     */
    public void mhideDefaultKeyboard(EditText ed) {

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
    }

    /**
     * Re-attaches the keyboard without touching visibility, so after the switch key sets the
     * flipper GONE it stays hidden until onTouch sets it VISIBLE.
     */
    public void displayUrduKeyBoard() {
        mhideDefaultKeyboard(mEditText);
        viewFlipper.removeAllViews();
        viewFlipper.addView(keyboardView);

    }

    private void setKeyboardKeys() {
        ((Activity)context). getWindowManager().getDefaultDisplay()
                .getWidth();

        mB[0] = (Button) keyboardView.findViewById(R.id.xA);
        mB[1] = (Button) keyboardView.findViewById(R.id.xB);
        mB[2] = (Button) keyboardView.findViewById(R.id.xC);
        mB[3] = (Button) keyboardView.findViewById(R.id.xD);
        mB[4] = (Button) keyboardView.findViewById(R.id.xE);
        mB[5] = (Button) keyboardView.findViewById(R.id.xF);
        mB[6] = (Button) keyboardView.findViewById(R.id.xG);
        mB[7] = (Button) keyboardView.findViewById(R.id.xH);
        mB[8] = (Button) keyboardView.findViewById(R.id.xI);
        mB[9] = (Button) keyboardView.findViewById(R.id.xJ);
        mB[10] = (Button) keyboardView.findViewById(R.id.xK);
        mB[11] = (Button) keyboardView.findViewById(R.id.xL);
        mB[12] = (Button) keyboardView.findViewById(R.id.xM);
        mB[13] = (Button) keyboardView.findViewById(R.id.xN);
        mB[14] = (Button) keyboardView.findViewById(R.id.xO);
        mB[15] = (Button) keyboardView.findViewById(R.id.xP);
        mB[16] = (Button) keyboardView.findViewById(R.id.xQ);
        mB[17] = (Button) keyboardView.findViewById(R.id.xR);
        mB[18] = (Button) keyboardView.findViewById(R.id.xS);
        mB[19] = (Button) keyboardView.findViewById(R.id.xT);
        mB[20] = (Button) keyboardView.findViewById(R.id.xU);
        mB[21] = (Button) keyboardView.findViewById(R.id.xV);
        mB[22] = (Button) keyboardView.findViewById(R.id.xW);
        mB[23] = (Button) keyboardView.findViewById(R.id.xX);
        mB[24] = (Button) keyboardView.findViewById(R.id.xY);
        mB[25] = (Button) keyboardView.findViewById(R.id.xZ);
        mB[26] = (Button) keyboardView.findViewById(R.id.xS2);
        mB[27] = (Button) keyboardView.findViewById(R.id.xS3);
        mB[28] = (Button) keyboardView.findViewById(R.id.xS4);
        mB[29] = (Button) keyboardView.findViewById(R.id.xS5);
        mB[30] = (Button) keyboardView.findViewById(R.id.xS6);
        mBSpace = (Button) keyboardView.findViewById(R.id.xSpace);
        mBChange = (Button) keyboardView.findViewById(R.id.xChange);
        mBack = (Button) keyboardView.findViewById(R.id.xBack);
        mNum = (Button) keyboardView.findViewById(R.id.xNum);

        // Every one of the 31 ids must exist in the layout, or findViewById returns null and this
        // loop throws.
        for (int i = 0; i < mB.length; i++) {
            mB[i].setOnClickListener(this);
        }

        mBSpace.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBChange.setOnClickListener(this);
        mNum.setOnClickListener(this);

        // Calls equals on the layout-supplied tag, so xChange needs a tag: "shiftoff" loads sL and
        // sets "shifton", "shifton" loads cL, and any other value keeps the layout's own labels
        // and tags.
        if (mBChange.getTag().equals("shiftoff")) {
            changeShiftONLetters();
            changeShiftONTags();
        } else if (mBChange.getTag().equals("shifton")) {
            changeShiftOFFLetters();
            changeShiftOFFTags();
        }

    }

    @Override
    public void onClick(View v) {

        // Toggles on each press: tag "shiftoff" applies sL and sets "shifton"; the next press sees
        // "shifton", applies cL and sets "shiftoff".
        if (v == mBChange) {
            if (mBChange.getTag().equals("shiftoff")) {

                changeShiftONLetters();
                changeShiftONTags();

            } else if (mBChange.getTag().equals("shifton")) {
                changeShiftOFFLetters();
                changeShiftOFFTags();
            }
        } else if (v == mBack || v == mBChange
                || v == mNum
                || v == mEnter) {

            if (v == mBack) {
                removeCh(v);
            }
            else if (v == mNum) {
                // Hands input to the system keyboard by emptying and hiding the flipper, then
                // requesting the input method with SHOW_IMPLICIT; the next touch on the EditText
                // brings this keyboard back through onTouch.
                viewFlipper.removeAllViews();
                viewFlipper.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }

        } else {
            // Every other click lands here, including the character keys and the space key, which
            // both type through their tags.
            AddTextToEditBox(v);
        }
    }

    /**
     * Changes only the visible labels; changeShiftONTags must run with it, because typed text
     * comes from the tags.
     */
    private void changeShiftONLetters() {

        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < sL.length; i++) {
            mB[i].setText(sL[i]);
        }
        mNum.setText("12#");

    }

    private void changeShiftONTags() {

        for (int i = 0; i < sL.length; i++) {
            mB[i].setTag(sL[i]);
        }
        // The shift state lives in this tag, which onClick reads on the next shift press.
        mBChange.setTag("shifton");
        mNum.setTag("num");
    }

    private void changeShiftOFFLetters() {

        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < cL.length; i++) {
            mB[i].setText(cL[i]);
        }

        // Here the state tag is set by the letters method rather than the tags method, so the two
        // OFF methods must run as a pair to keep labels, tags and state in step.
        mBChange.setTag("shiftoff");
        mNum.setText("ABC12#");

    }

    private void changeShiftOFFTags() {

        for (int i = 0; i < cL.length; i++) {
            mB[i].setTag(cL[i]);
        }
        mNum.setTag("num");

    }

    /**
     * Appends at the end of the text, not at the cursor; a view with no tag types nothing.
     */
    private void AddTextToEditBox(View v) {

        String tag = (String) v.getTag();
        if (tag != null)
            mEditText.append(tag);

    }

    /**
     * Deletes the last character whatever the cursor position: "abc" is cleared, then "ab"
     * appended, leaving the cursor at the end; an empty field is left alone.
     */
    private void removeCh(View v) {
        CharSequence original = mEditText.getText();
        if (original != null && original.length() > 0) {
            mEditText.setText("");
            mEditText.append(original.subSequence(0, original.length() - 1));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes the event to the EditText's own handler first so focus and cursor placement still
        // work before the keyboards are swapped.
        v.onTouchEvent(event);

        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // A view can have only one parent, so keyboardView is removed before it is added again. Adding it
        // twice would throw IllegalStateException.
        viewFlipper.removeAllViews();
        viewFlipper.addView(keyboardView);
        viewFlipper.setVisibility(View.VISIBLE);
        viewFlipper.bringToFront();

        // Lets parent views intercept later gestures again; returning true consumes the event,
        // since the view's handler has already been called above.
        v.getParent().requestDisallowInterceptTouchEvent(false);
        return true;
    }
}
