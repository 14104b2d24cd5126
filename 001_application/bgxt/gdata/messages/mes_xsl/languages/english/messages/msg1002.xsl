<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet xmlns:x="java:com.obmelor.xms.XmsMessageFunctions"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                version="2.0"
                exclude-result-prefixes="x">
   <xsl:output method="html" encoding="UTF-8" indent="no"/>
   <xsl:template match="/*"><html><div class="headDiv">
         <span class="secl">
            <xsl:value-of select="x:getSecL()"/>
         </span>
         <xsl:text> </xsl:text>
         <span class="playcode">
            <xsl:value-of select="x:getPlaycode()"/>
         </span>
      </div>
      <p class="task">
         <xsl:value-of select="x:getExerciseTitle()"/>
      </p>
      <p class="title">
         <xsl:text>后勤补给报告 </xsl:text>
         <xsl:value-of select="x:transUnitName('Unit_Name', string(D1))" disable-output-escaping="yes"/>
      </p>
      <p class="paragraph">
         <xsl:text>报告单位: </xsl:text>
         <xsl:value-of select="x:transUnitName('Unit_Name', string(D1))" disable-output-escaping="yes"/>
      </p>
      <p class="paragraph">
         <xsl:text>报告时间: </xsl:text>
         <xsl:value-of select="x:gtime(string(D2), '%Y-%m-%d %H:%M')"/>
      </p>
      <p class="paragraph">
         <xsl:text>距补给点: </xsl:text>
         <xsl:value-of select="x:uomAmt('DISTANCE', number(D3))"/>
         <xsl:text> </xsl:text>
         <xsl:value-of select="x:uom('DISTANCE')"/>
      </p>
      <p class="paragraph">
         <xsl:text>物资现存量:</xsl:text>
      </p>
      <xsl:text disable-output-escaping="yes">&lt;table&gt;&lt;tr&gt;&lt;th class='table_th'&gt;物资&lt;/th&gt;&lt;th class='table_th'&gt;数量&lt;/th&gt;&lt;th class='table_th'&gt;单位&lt;/th&gt;&lt;/tr&gt;</xsl:text>
      <xsl:for-each select="S1">
         <xsl:text disable-output-escaping="yes">&lt;tr&gt;&lt;td class='table_td'&gt;</xsl:text>
         <xsl:value-of select="x:getVocabValue('Supply_Category', number(D1), 3.14)"/>
         <xsl:text disable-output-escaping="yes">&lt;/td&gt;&lt;td class='table_td'&gt;</xsl:text>
         <xsl:value-of select="x:slpScAmt(0, number(D1), number(D2))"/>
         <xsl:text disable-output-escaping="yes">&lt;/td&gt;&lt;td class='table_td'&gt;</xsl:text>
         <xsl:value-of select="x:slpScUom(0, number(D1))"/>
         <xsl:text disable-output-escaping="yes">&lt;/td&gt;&lt;/tr&gt;</xsl:text>
      </xsl:for-each>
      <xsl:text disable-output-escaping="yes">&lt;/table&gt;</xsl:text></html></xsl:template>
</xsl:stylesheet>