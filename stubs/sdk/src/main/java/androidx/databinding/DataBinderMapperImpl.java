/* Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding build step
   generates for each app (not available here). It finds a layout's binding class by the
   generator's naming rule instead of a generated table: the root of layout "item_x" carries the
   tag "layout/item_x_0" and is bound by <package>.databinding.ItemXBindingImpl, whose constructor
   takes (DataBindingComponent, View). */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

/** Maps a layout id and its inflated root view to a new binding of that layout. */
class DataBinderMapperImpl {

    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String layoutName = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
        String className = view.getResources().getResourcePackageName(layoutId) + ".databinding."
                + toClassName(layoutName) + "BindingImpl";
        try {
            Constructor<?> constructor = Class.forName(className)
                    .getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding " + className + " for layout " + layoutName, e);
        }
    }

    /** "item_chat_room_list" becomes "ItemChatRoomList". */
    private static String toClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }
}
