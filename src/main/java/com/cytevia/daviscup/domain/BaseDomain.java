/*
 * Gives domain objects a reflection-based comparison that domain objects use for change detection,
 * for example when checking a rubber for updates. It reads each field declared by the argument's
 * class and compares primitive and String values between the two instances. A null argument, or
 * any field that differs, makes the result false.
 */
package com.cytevia.daviscup.domain;

import android.text.TextUtils;

import java.lang.reflect.Field;

/**
 * Base class for Domain classes.
 * Includes generic methods for instance comparison.
 */
public abstract class BaseDomain {

    /**
     * Delegates straight to isEqual, so it compares the same flat fields and no nested objects or
     * lists.
     */
    public boolean isEqualDeep(BaseDomain obj) {
        return isEqual(obj);
    }

    /**
     * Compares instances using the Reflection API.
     * Only primitive and String fields declared by the class of the given object are compared.
     */
    public boolean isEqual(BaseDomain obj) {
        // Despite the name, this value is the equality result: it is set to false for a null
        // argument and stays true when no compared field differs.
        boolean hasChanged = true;
        if (obj == null) {
            hasChanged = false;
        }
        else {
            // getDeclaredFields omits inherited fields and includes static ones. The current
            // instance must also be of this class, or Field reads on it throw
            // IllegalArgumentException, which is not caught here.
            Class<?> cls = obj.getClass();
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                // Needed to read private fields such as those in the domain subclasses.
                field.setAccessible(true);
                try {

                    // Each primitive type is read with its matching getter. For example, int
                    // fields holding 3 and 4 end the comparison with false at once.
                    if (field.getType().isPrimitive()) {
                        if (field.getType().equals(boolean.class) &&
                                field.getBoolean(obj) != field.getBoolean(this)) {
                            return false;
                        }
                        if (field.getType().equals(int.class) &&
                                field.getInt(obj) != field.getInt(this)) {
                            return false;
                        }
                        if (field.getType().equals(long.class) &&
                                field.getLong(obj) != field.getLong(this)) {
                            return false;
                        }
                        // Doubles are compared with !=, so a field holding NaN in both objects
                        // counts as different.
                        if (field.getType().equals(double.class) &&
                                field.getDouble(obj) != field.getDouble(this)) {
                            return false;
                        }
                        if (field.getType().equals(char.class) &&
                                field.getChar(obj) != field.getChar(this)) {
                            return false;
                        }
                        if (field.getType().equals(float.class) &&
                                field.getFloat(obj) != field.getFloat(this)) {
                            return false;
                        }
                        if (field.getType().equals(byte.class) &&
                                field.getByte(obj) != field.getByte(this)) {
                            return false;
                        }
                        if (field.getType().equals(short.class) &&
                                field.getShort(obj) != field.getShort(this)) {
                            return false;
                        }
                    }

                    // TextUtils.equals treats two null strings as equal. Lists and other reference
                    // fields are skipped entirely.
                    if (field.getType().equals(String.class) &&
                            !TextUtils.equals((String) field.get(obj), (String) field.get(this))) {
                        return false;
                    }

                }  catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and skipped, and the comparison goes
                    // on with the next field.
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        return hasChanged;
    }
}
