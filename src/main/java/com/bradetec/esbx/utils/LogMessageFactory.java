package com.bradetec.esbx.utils;

import com.bradetec.esb.service.common.SFCInitializationContext;
import com.bradetec.esb.service.common.SFCServiceContext;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQMessageException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds log messages that carry the context they were created in: the service name and, per
 * message, the values of the configured log fields.
 * "[S] text" without field names, "[S] {a=1, b=null} text" with the field names a and b.
 */
public class LogMessageFactory {

    /** the service name */
    private final String serviceName_;

    /** the names of the message headers to show */
    private final List fieldNames_;

    /** the message the headers are read from, null at init time */
    private final XQMessage message_;

    /**
     * Init-time factory: no message, so no fields.
     * @param _ctx the initialization context
     */
    public LogMessageFactory(SFCInitializationContext _ctx) {
        serviceName_ = _ctx.getServiceName();
        fieldNames_ = new ArrayList();
        message_ = null;
    }

    /**
     * Per-message factory.
     * @param _fieldNames the header names to show, in this order
     * @param _message the message whose headers are shown
     * @param _ctx the service context
     */
    public LogMessageFactory(List _fieldNames, XQMessage _message, SFCServiceContext _ctx) {
        serviceName_ = _ctx.getServiceName();
        fieldNames_ = _fieldNames;
        message_ = _message;
    }

    /**
     * @param _text the text to log
     * @return String the text preceded by the service name and the field values
     */
    public String createMessage(String _text) {
        StringBuffer res = new StringBuffer();
        res.append("[").append(serviceName_).append("] ");
        if (!fieldNames_.isEmpty()) {
            res.append("{");
            for (Iterator iter = fieldNames_.iterator(); iter.hasNext();) {
                String name = (String) iter.next();
                res.append(name).append("=").append(getFieldValue(name));
                if (iter.hasNext()) {
                    res.append(", ");
                }
            }
            res.append("} ");
        }
        return res.append(_text).toString();
    }

    /**
     * @param _name the header name
     * @return String the header value, null if absent or unreadable
     */
    private String getFieldValue(String _name) {
        try {
            return message_.getStringHeader(_name);
        } catch (XQMessageException ex) {
            return null;
        }
    }
}
