/*
 * Loads a string resource and passes it as HTML to AutoFormatTextView instances, using "<br/>" or
 * "<br />" as a separator. One method joins the pieces into a single line with spaces. The other
 * sends the first piece to a title view and the second to a subtitle view.
 */
package com.velvitix.gecoair.view;

import android.content.Context;

import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

public class HtmlResourceHelper {

    public static void setHtmlFromResource(Context context, int id, AutoFormatTextView view){
        String stringResource = context.getString(id);

        String[] lines=null;
        // "<br/>" is tested first, so a string holding both forms is split only on "<br/>" and the
        // other form stays inside the pieces: "A<br/>B<br />C" gives ["A", "B<br />C"].
        if(stringResource.contains("<br/>")){
            lines=stringResource.split("<br/>");
        }
        else if (stringResource.contains("<br />")){
            lines=stringResource.split("<br />");
        }
        else{
            view.setHtmlString(stringResource);
            return;
        }


        // split drops trailing empty strings, so a resource made only of separators, such as
        // "<br/>", yields zero pieces and the view is cleared.
        if(lines.length<=0){
            view.setHtmlString("");
        }

        if(lines.length>0){
            StringBuilder builder = new StringBuilder();
            // Each piece is trimmed and joined to the next with one space: "Hello <br/> world"
            // becomes "Hello world".
            for (int i = 0; i< lines.length;i++){
                String line = lines[i];
                if(i!=0)
                    builder.append(" ");
                builder.append(line.trim());
            }

            view.setHtmlString(builder.toString());
        }
    }

    public static void setHtmlSplitFromResource(Context context, int id, AutoFormatTextView titleView, AutoFormatTextView subtitleView){
        String stringResource = context.getString(id);
        String[] lines;
        if(stringResource.contains("<br/>")){
            lines=stringResource.split("<br/>");
        }
        else if (stringResource.contains("<br />")){
            lines=stringResource.split("<br />");
        }
        else{
            // With no separator the title gets an empty string and the subtitle gets the whole
            // resource.
            lines= new String[]{
                    "",
                    stringResource
            };
        }

        if(lines.length>0){
            titleView.setHtmlString(lines[0].trim());
        }

        // Pieces after the second are ignored. With a single piece, such as "Title<br/>", the
        // subtitle view is left as it was.
        if(lines.length>1){
            subtitleView.setHtmlString(lines[1].trim());
        }
    }
}
