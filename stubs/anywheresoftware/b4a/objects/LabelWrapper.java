// Stand-in for the B4A runtime's label wrapper (the runtime is not available here).
package anywheresoftware.b4a.objects;

public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
}
