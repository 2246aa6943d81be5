/*
 * Sends one HTML message through ClsEnvioMail.CorreoHtml to a GreenMail server with the sender
 * user registered. Checks that spaces around the ";"-separated TO and CC entries are trimmed.
 */
package velbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

public class ClsEnvioMailTest {

    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP)
            .withConfiguration(GreenMailConfiguration.aConfig().withUser("notificaciones@localhost", "ClaveSmtp1"));

    @Test
    public void correoHtmlSendsToTrimmedToAndCcLists() throws Exception {
        assertTrue(new ClsEnvioMail().CorreoHtml(" a@localhost ; b@localhost", "c@localhost; d@localhost ", "Aviso",
                "<p>Hola</p>"));
        // The sender asks for STARTTLS, which is used when the server offers it.
        assertEquals(Boolean.TRUE, System.getProperties().get("mail.smtp.starttls.enable"));
        MimeMessage[] recibidos = greenMail.getReceivedMessages();
        // One message with two TO and two CC addresses is stored once per recipient, hence four
        // copies.
        assertEquals(4, recibidos.length);
        // Index 1 is the second address of each list, and it compares equal only because the
        // surrounding spaces were trimmed.
        assertEquals("b@localhost", recibidos[0].getRecipients(Message.RecipientType.TO)[1].toString());
        assertEquals("d@localhost", recibidos[0].getRecipients(Message.RecipientType.CC)[1].toString());
    }

}
