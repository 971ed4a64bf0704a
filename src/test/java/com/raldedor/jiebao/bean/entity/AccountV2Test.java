/*
 * Parses a JSON account reply into AccountV2 with GsonUtils, writes it to bytes through Java
 * serialization and reads it back, then checks a top-level field and the nested agent card text.
 * Any object on that path that is not Serializable would make writeObject throw
 * NotSerializableException.
 */
package com.raldedor.jiebao.bean.entity;

import static org.junit.Assert.assertEquals;

import com.elrinex.utils.GsonUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The second account reply, with the agent's certificates, passed on as a Serializable. */
public class AccountV2Test {

    @Test
    public void anAccountWithAnAgentSerializesWhole() throws Exception {
        AccountV2 account = GsonUtils.fromJson("{\"code\":0,\"data\":{\"nick_name\":\"Ann\",\"agent\":{\"card\":{\"status\":1,\"text\":\"A001\"}}}}", AccountV2.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(account);
        AccountV2 copy = (AccountV2) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Ann", copy.data.nick_name);
        assertEquals("A001", copy.data.agent.card.text);
    }
}
