// Stand-in for the Lynx engine's generated props setter of the view element (outside code): the simple view's props
package com.lynx.tasm.behavior.ui.view;

public class UIView$$PropsSetter extends UISimpleView$$PropsSetter {
}
