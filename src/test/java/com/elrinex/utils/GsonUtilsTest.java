package com.elrinex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elrinex.utils.gson.annotations.SerializedName;
import com.elrinex.utils.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * Reply classes name their JSON fields with the project's own SerializedName; text that does not
 * parse gives null, which the request chain turns into a data-parse error.
 */
public class GsonUtilsTest {

    static class Customer {
        @SerializedName("card_start")
        String cardStart;
        String name;
    }

    @Test
    public void fieldsAreReadAndWrittenUnderTheirSerializedName() {
        Customer customer = GsonUtils.fromJson("{\"card_start\":\"2020-01\",\"name\":\"李\"}", Customer.class);

        assertEquals("2020-01", customer.cardStart);
        assertEquals("李", customer.name);
        assertEquals("{\"card_start\":\"2020-01\",\"name\":\"李\"}", GsonUtils.toJson(customer));
    }

    @Test
    public void genericTypesComeFromTypeToken() {
        List<Map<String, String>> rows = GsonUtils.fromJson("[{\"a\":\"1\"}]", new TypeToken<List<Map<String, String>>>() {
        }.getType());

        assertEquals("1", rows.get(0).get("a"));
    }

    @Test
    public void textThatIsNotJsonGivesNull() {
        assertNull(GsonUtils.fromJson("<html>", Customer.class));
    }
}
