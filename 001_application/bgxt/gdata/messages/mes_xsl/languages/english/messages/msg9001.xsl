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
         <xsl:text>态势通报 </xsl:text>
         <xsl:value-of select="x:gtime(string(D1), '%Y-%m-%d %H:%M')"/>
      </p>
      <p class="paragraph">
         <xsl:text>通报时间: </xsl:text>
         <xsl:value-of select="x:gtime(string(D1), '%Y-%m-%d %H:%M')"/>
      </p>
      <p class="paragraph">
         <xsl:text>通报对象: </xsl:text>
         <xsl:value-of select="x:transWord('No_Force_Side', string(D2))"/>
      </p>
      <p class="paragraph">
         <xsl:text>发现敌方单位: </xsl:text>
         <xsl:value-of select="x:transUnitName('Unit_Name', string(D3))" disable-output-escaping="yes"/>
      </p>
      <p class="paragraph">
         <xsl:text>位置: </xsl:text>
         <xsl:value-of select="x:location(number(D4), number(D5), '%-2.2D°%-2.2M′%N %-3.3d°%-2.2m′%E')"/>
      </p></html></xsl:template>
</xsl:stylesheet>