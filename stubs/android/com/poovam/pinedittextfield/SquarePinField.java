// Stand-in for the SquarePinField view of the PinEditTextField library (com.poovam.pinedittextfield),
// which no registry serves: the plain PinField, drawn as an EditText.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePinField extends PinField {

    public SquarePinField(Context context) {
        super(context);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
