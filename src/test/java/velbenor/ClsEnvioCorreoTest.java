/*
 * Exercises ClsEnvioCorreo, which takes no SMTP parameters from the caller, against a GreenMail
 * server with the matching user registered.
 */
package velbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

/** Sends through the shipped config folder, whose BL_MAILER.XML points at port 3025. */
public class ClsEnvioCorreoTest {

    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP)
            .withConfiguration(GreenMailConfiguration.aConfig().withUser("notificaciones@localhost", "ClaveSmtp1"));

    @Test
    public void mailBasicSendsToValidAddressesOnly() throws Exception {
        ClsEnvioCorreo envio = new ClsEnvioCorreo();
        // The list mixes ";" and "," separators. The malformed middle entry is dropped, and one
        // message naming both valid addresses in TO is sent, so the server stores one copy per
        // recipient.
        assertTrue(envio.MailBasic("uno@localhost;a b@@c,dos@localhost", "Aviso", "<b>Hola</b>"));
        // The sender asks for STARTTLS, which is used when the server offers it.
        assertEquals(Boolean.TRUE, System.getProperties().get("mail.smtp.starttls.enable"));
        MimeMessage[] recibidos = greenMail.getReceivedMessages();
        assertEquals(2, recibidos.length);
        InternetAddress remitente = (InternetAddress) recibidos[0].getFrom()[0];
        assertEquals("EMPRESA MODELO", remitente.getPersonal());
        assertEquals("notificaciones@localhost", remitente.getAddress());
        assertEquals("<b>Hola</b>", GreenMailUtil.getBody(recibidos[0]));
        assertEquals(2, recibidos[0].getRecipients(Message.RecipientType.TO).length);

        // When no address in the list is valid, nothing is sent and the call returns false.
        assertFalse(envio.MailBasic("a b@@c", "Aviso", "<b>Hola</b>"));
    }

    @Test
    public void mailDiffSendsCopiesAndTheHotmailToOnlySend() throws Exception {
        ClsEnvioCorreo envio = new ClsEnvioCorreo();
        // Three deliveries: one for the TO address and one for each of the two copies.
        assertTrue(envio.MailDiff("cliente@localhost", "c1@localhost,c2@localhost", "Aviso", "<i>x</i>"));
        assertEquals(3, greenMail.getReceivedMessages().length);
        assertEquals(Boolean.TRUE, System.getProperties().get("mail.smtp.starttls.enable"));

        // The TO-only send, then TO plus CC: three more deliveries.
        assertTrue(envio.MailDiff("cliente@hotmail.com", "c1@localhost", "Aviso", "<i>x</i>"));
        // 3 + 1 + 2 = 6, because the separate send reaches only cliente, and the second message
        // reaches both cliente and c1.
        assertEquals(6, greenMail.getReceivedMessages().length);
    }

}
