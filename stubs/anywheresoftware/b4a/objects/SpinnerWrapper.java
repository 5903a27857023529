// Stand-in for the B4A runtime's spinner wrapper (the runtime is not available here): a list of
// strings; ItemClick is raised for the user's choices only.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private static final WeakHashMap<Spinner, Integer> known = new WeakHashMap<Spinner, Integer>();

    static int knownSelection(Spinner s) {
        Integer i = known.get(s);
        return i == null ? 0 : i;
    }

    static void setKnownSelection(Spinner s, int position) {
        known.put(s, position);
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        Spinner s = getObject();
        if (!(s.getAdapter() instanceof ArrayAdapter)) {
            ArrayAdapter<String> a = new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item,
                    new ArrayList<String>());
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            s.setAdapter(a);
        }
        return (ArrayAdapter<String>) s.getAdapter();
    }

    public void Add(String item) {
        adapter().add(item);
    }

    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++)
            adapter().add(String.valueOf(items.Get(i)));
    }

    public void Clear() {
        adapter().clear();
        setKnownSelection(getObject(), 0);
    }

    public String GetItem(int index) {
        return adapter().getItem(index);
    }

    public int IndexOf(String value) {
        return adapter().getPosition(value);
    }

    public int getSize() {
        return adapter().getCount();
    }

    public int getSelectedIndex() {
        return getSize() == 0 ? -1 : getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        setKnownSelection(getObject(), index);
        getObject().setSelection(index);
    }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? "" : GetItem(i);
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().setPopupBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
    }

    public void setPrompt(String prompt) {
        getObject().setPrompt(prompt);
    }
}
