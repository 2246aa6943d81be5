/*
 * Sends one HTML mail through SMTP with TO and CC lists, using server, port, user and password
 * read from BL_MAILER.XML when the object is constructed. The fields initialize in declaration
 * order, so Ambiente is read before the settings that depend on it, and TOKEN before USER and
 * PASSWORD, which it decodes. CorreoHtml passes these to EnvioCorreoHtml, which returns true only
 * after the message is sent.
 */
package velbenor;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import pck_seguridad.Seguridad;

import pck_utilidades.ClsUtil;

public class ClsEnvioMail
{

    ClsUtil ObjUtil = new ClsUtil();
    private final String Ambiente = ObjUtil.GetConfigurationBL("BL_CONFIGURACION_AMBIENTE.XML", "", "MAILNOTIFY", "", "");
    private final String SERVIDOR = ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "SERVIDOR", "");
    /**
     * A non-numeric PORT makes parseInt throw during construction, so no instance is created.
     */
    private final int PORT = Integer.parseInt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "PORT", ""));
    private final String TOKEN =  ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "TOKEN", "");
    private final String USER = Seguridad.decrypt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "USER", ""),TOKEN);
    private final String PASSWORD = Seguridad.decrypt(ObjUtil.GetConfigurationBL("BL_MAILER.XML", Ambiente, "MAILNOTIFY", "PASSWORD", ""),TOKEN);

    /**
     * USER is both sender and SMTP login. STARTTLS is passed as on and auth as off.
     */
    public boolean CorreoHtml(String mail_destinatario, String CC,String asunto, String html)
    {

        boolean response = EnvioCorreoHtml(
                PORT,
                mail_destinatario,
                CC,
                asunto,
                html,
                SERVIDOR,
                USER,
                USER,
                PASSWORD,
                true,
                false);

        return response;
    }

    private boolean EnvioCorreoHtml(int port, String to,String cc,  String subject, String body, String ServerSmtp, String from,
            String usersmtp, String passsmtp, boolean ssl, boolean autenticacionsmtp)
    {
        boolean resp = false;
        try
        {
            // These puts write into the JVM-wide system properties, and getDefaultInstance returns
            // the same session once one exists.
            Properties props = System.getProperties();
            props.put("mail.transport.protocol", "smtp");
            props.put("mail.smtp.port", port);
            props.put("mail.smtp.starttls.enable", ssl);
            props.put("mail.smtp.auth", autenticacionsmtp);

            Session session = Session.getDefaultInstance(props);
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(from, "EMPRESA MODELO"));

            // A null to or cc throws NullPointerException at trim; that type is not among those
            // caught below, so it reaches the caller of CorreoHtml.
            String para = to.trim();
            if (para.contains("@"))
            {
                String[] paraList = para.split(";");
                InternetAddress[] paraAddress = new InternetAddress[paraList.length];
                int counter_ = 0;
                for (String recorrer : paraList)
                {
                    paraAddress[counter_] = new InternetAddress(recorrer.trim());
                    counter_++;
                }
                if (counter_ > 0)
                {
                    msg.setRecipients(Message.RecipientType.TO, paraAddress);
                }
            }
            
            // CC follows the same rules, so an empty cc string adds no copy recipients.
            String recipient = cc.trim();
            if (recipient.contains("@"))
            {
                String[] recipientList = recipient.split(";");
                InternetAddress[] recipientAddress = new InternetAddress[recipientList.length];
                int counter = 0;
                for (String recorrer : recipientList)
                {
                    recipientAddress[counter] = new InternetAddress(recorrer.trim());
                    counter++;
                }
                if (counter > 0)
                {
                    msg.setRecipients(Message.RecipientType.CC, recipientAddress);
                }
            }
            
            msg.setSubject(subject);
            msg.setContent(body, "text/html; charset=UTF-8");
            try (Transport transport = session.getTransport())
            {
                 // The host is given to connect directly, since no mail.smtp.host property is set.
                 transport.connect(ServerSmtp, usersmtp, passsmtp);
                transport.sendMessage(msg, msg.getAllRecipients());

                transport.close();
                // Reached only after sendMessage returns; any exception while connecting or
                // sending is printed and the result stays false.
                resp = true;
            } catch (Exception ex)
            {
                System.out.print(ex);
            }
        } catch (UnsupportedEncodingException | MessagingException e)
        {
            System.out.print(e);
            resp = false;
        }
        return resp;
    }
}
