// Stand-in for the B4A runtime's button wrapper (the runtime is not available here).
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
