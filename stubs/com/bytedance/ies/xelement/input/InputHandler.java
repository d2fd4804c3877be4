// Stand-in for the xelement input handler contract (outside code): may consume a delete key press in an input field.
package com.bytedance.ies.xelement.input;

import android.text.Editable;

public interface InputHandler {
    /** @return true when the delete was handled and the default deletion must not run. */
    boolean handleDelete(Editable editable);
}
