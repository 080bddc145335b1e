/*
 * Checks that R's compiled ids equal those written in the generated R.java, by building a
 * Type.field to value map from each source and comparing.
 */
package com.zalneria.theblackbox;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdIsTheOneAaptPacked() throws Exception {
        Map<String, Integer> named = new TreeMap<>();
        // Reflection reads each public field of R's nested classes; getInt(null) requires them to
        // be static ints.
        for (Class<?> type : R.class.getClasses())
            for (Field field : type.getFields())
                named.put(type.getSimpleName() + "." + field.getName(), field.getInt(null));
        Map<String, Integer> packed = new TreeMap<>();
        String type = "";
        // A class header sets the current type, so a later "int app_name=0x7f0b0001;" under class
        // string becomes string.app_name; parseUnsignedInt accepts hex above 0x7fffffff.
        Matcher m = Pattern.compile("class (\\w+)|int (\\w+)=0x(\\w+);")
                .matcher(Files.readString(Path.of("target/com/zalneria/theblackbox/R.java")));
        while (m.find()) {
            if (m.group(1) != null) type = m.group(1);
            else packed.put(type + "." + m.group(2), Integer.parseUnsignedInt(m.group(3), 16));
        }
        // Both maps are TreeMaps, so a failure message lists keys in sorted order.
        assertEquals(packed, named);
    }
}
