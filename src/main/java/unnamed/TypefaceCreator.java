/*
 * Builds a Typeface from one font-family object by reflectively calling Typeface's non-public
 * createFromFamiliesWithDefault. It uses the arrayType and createMethod inherited from
 * TypefaceFactory.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceCreator extends TypefaceFactory {
    @Override
    public Typeface createTypeface(Object object) {
        try {
            final Object arg = Array.newInstance(arrayType, 1);
            Array.set(arg, 0, object);
            // The receiver is null because the method is static; reflection failures are rethrown
            // unchecked.
            return (Typeface) createMethod.invoke(null, arg, "sans-serif", -1, -1);
        } catch (IllegalAccessException|InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method findCreateFamilyMethod(Class familyArrayType) throws NoSuchMethodException {
        // A throwaway one-element array is made only to obtain its array class for the lookup,
        // e.g. X[] for X.
        Object arr = Array.newInstance(familyArrayType, 1);
        Method createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                arr.getClass(),
            String.class,
            int.class,
            int.class);

        // Needed because the method is not public; without it, invoke throws
        // IllegalAccessException.
        createMethod.setAccessible(true);
        return createMethod;
    }
}
