/*
 * Handler callback that routes two message kinds to its e instance. Both first drop queued what-4
 * messages from a.i. Returning false lets the Handler's own handleMessage run too.
 */
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class f implements Handler.Callback
{

    f(e e1)
    {
        a = e1;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            a.i.removeMessages(4);
            com.unionpay.utils.h.b("uppay", "msg error");
            int errorCode = message.arg1;
            String errorMsg = (String)message.obj;
            // Forwards arg1 as the code and obj as the string.
            e.access$3500(a, errorCode, errorMsg);
            break;

        case 4000: 
            a.i.removeMessages(4);
            Bundle bundle = (Bundle)message.obj;
            e.access$3900(a, bundle);
            break;

        default:
            break;
        }
        return false;
    }

    final e a;
}
