<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet xmlns:x="java:com.obmelor.xms.XmsMessageFunctions"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                version="2.0">
   <xsl:output method="text" encoding="UTF-8"/>
   <xsl:template match="/*">
      <xsl:text>后勤补给报告 </xsl:text>
      <xsl:value-of select="x:transWord('Unit_Name', string(D1))"/>
   </xsl:template>
</xsl:stylesheet>