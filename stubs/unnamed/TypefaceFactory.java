// Stand-in for androidx.core's TypefaceCompatApi26Impl (renamed members), for the library fragments only.
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

public abstract class TypefaceFactory {
    // the framework's FontFamily class and the factory method found for it; both null when absent
    public final Class<?> arrayType;
    public final Method createMethod;

    public TypefaceFactory() {
        Class<?> familyClass;
        Method method;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            method = findCreateFamilyMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            method = null;
        }
        arrayType = familyClass;
        createMethod = method;
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method findCreateFamilyMethod(Class<?> familyClass) throws NoSuchMethodException;
}
