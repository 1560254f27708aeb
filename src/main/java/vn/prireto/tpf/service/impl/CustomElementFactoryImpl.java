/*
 * Supplies in-memory images to the PDF renderer in place of img tags, so the stamp template never
 * has to load images from a URL. It is built for each export with the background and QR code
 * bytes, and createReplacedElement matches an img by its class attribute to pick which bytes to
 * draw.
 */
package vn.prireto.tpf.service.impl;

import com.lowagie.text.Image;

import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.pdf.ITextFSImage;
import org.xhtmlrenderer.pdf.ITextImageElement;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;

public class CustomElementFactoryImpl implements ReplacedElementFactory {

    private final byte[] backGroundImage;
    private final byte[] barCodeImage;

    public CustomElementFactoryImpl(byte[] backGroundImage, byte[] barCodeImage) {
        this.backGroundImage = backGroundImage;
        this.barCodeImage = barCodeImage;
    }

    @Override
    public ReplacedElement createReplacedElement(LayoutContext lc, BlockBox box, UserAgentCallback uac, int cssWidth, int cssHeight) {
        Element e = box.getElement();

        String nodeName = e.getNodeName();
        // The img matches only when its class is exactly background-image, so a value such as
        // "background-image big" does not. A missing class attribute gives an empty string from
        // the DOM, and the comparison simply fails.
        if (nodeName.equals("img") && e.getAttribute("class").equals("background-image")) {
            Image image;
            try {
                image = Image.getInstance(backGroundImage);
                // scale the image to the CSS styled dimensions
                ITextFSImage fsImage = new ITextFSImage(image);

                // A value of -1 means CSS gave no size, so a fixed 2000 by 1000 is used; otherwise
                // the CSS width and height are used.
                if (cssWidth == -1 && cssHeight == -1) {
                    fsImage.scale(2000, 1000);
                } else {
                    fsImage.scale(cssWidth, cssHeight);
                }

                return new ITextImageElement(fsImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (nodeName.equals("img") && e.getAttribute("class").equals("foreground-image")) {
            Image image;
            try {
                image = Image.getInstance(barCodeImage);
                // scale the image to the CSS styled dimensions
                ITextFSImage fsImage = new ITextFSImage(image);

                if (cssWidth == -1 && cssHeight == -1) {
                    fsImage.scale(2000, 1000);
                } else {
                    fsImage.scale(cssWidth, cssHeight);
                }
                return new ITextImageElement(fsImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Null tells the renderer that this factory does not replace the element.
        return null;
    }

    /**
     * There is nothing to clear, because the factory holds only the two byte arrays.
     */
    @Override
    public void reset() {}

    @Override
    public void remove(Element e) {}

    @Override
    public void setFormSubmissionListener(FormSubmissionListener listener) {}
}
