// Stand-in for ButterKnife's binder: fills @BindView fields by reflection, matching field names to id names.
package butterknife;

import android.app.Activity;

import java.lang.reflect.Field;

public class ButterKnife {
    public static void bind(Activity target) {
        try {
            for (Class<?> c = target.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!field.isAnnotationPresent(BindView.class)) {
                        continue;
                    }
                    int id = target.getResources().getIdentifier(field.getName(), "id", target.getPackageName());
                    field.setAccessible(true);
                    // A view that is not found leaves the field null here, unlike ButterKnife,
                    // which throws for a required view.
                    field.set(target, target.findViewById(id));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
