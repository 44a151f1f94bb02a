/*
 * Copies objects by writing them with Java serialization into an in-memory byte array and reading
 * them back.
 */
package com.cytevia.daviscup.helper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectHelper {

    /**
     * Copies a Serializable object graph by serializing it; returns null when that fails.
     */
    public static Object deepCopy(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The object must implement Serializable, or this cast throws; a field that can't be
            // serialized gives an IOException, and then null.
            out.writeObject((Serializable) object);
            out.close();
            return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
